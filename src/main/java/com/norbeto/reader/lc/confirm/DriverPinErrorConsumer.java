package com.norbeto.reader.lc.confirm;

import f.a.m.c;

/**
 * Forwards a failed PIN check to the callback's onError unchanged.
 */
final class DriverPinErrorConsumer<T> implements c<Throwable> {
    final DeliveryViewModel.DriverPinCallback callback;

    DriverPinErrorConsumer(DeliveryViewModel.DriverPinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Throwable throwable) {
        DeliveryViewModel.DriverPinCallback callback = this.callback;
        callback.onError(throwable);
    }
}
