/*
 * Success half of DeliveryViewModel.verifyDriverPin's subscription, paired with
 * DriverPinErrorConsumer on one callback. It passes the DriverRespond on as received and keeps no
 * state.
 */
package com.norbeto.reader.lc.confirm;

import com.norbeto.reader.lc.model.DriverRespond;

import io.reactivex.functions.Consumer;

/**
 * Passes a PIN check response on to the callback.
 */
final class DriverPinSuccessConsumer implements Consumer<DriverRespond> {
    final DeliveryViewModel.DriverPinCallback callback;

    DriverPinSuccessConsumer(DeliveryViewModel.DriverPinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(DriverRespond driverRespond) {
        callback.onSuccess(driverRespond);
    }
}
