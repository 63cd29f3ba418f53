package com.norbeto.reader.lc.confirm;

import com.norbeto.reader.lc.model.DriverRespond;

import f.a.m.c;

/**
 * Passes a PIN check response on to the callback; the type parameter T is unused.
 */
final class DriverPinSuccessConsumer<T> implements c<DriverRespond> {
    final DeliveryViewModel.DriverPinCallback callback;

    DriverPinSuccessConsumer(DeliveryViewModel.DriverPinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(DriverRespond driverRespond) {
        DeliveryViewModel.DriverPinCallback callback = this.callback;
        callback.onSuccess(driverRespond);
    }
}
