package com.norbeto.reader.lc.confirm;

import com.norbeto.reader.lc.model.DriverRespond;

import io.reactivex.functions.Consumer;

/**
 * Passes a PIN check response on to the callback; the type parameter T is unused.
 */
final class DriverPinSuccessConsumer<T> implements Consumer<DriverRespond> {
    final DeliveryViewModel.DriverPinCallback callback;

    DriverPinSuccessConsumer(DeliveryViewModel.DriverPinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(DriverRespond driverRespond) {
        callback.onSuccess(driverRespond);
    }
}
