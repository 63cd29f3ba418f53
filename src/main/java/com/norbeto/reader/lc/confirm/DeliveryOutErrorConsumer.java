package com.norbeto.reader.lc.confirm;

import f.a.m.c;

/**
 * Forwards a failed delivery-out request to the callback's onDeliveryOutError unchanged.
 */
final class DeliveryOutErrorConsumer<T> implements c<Throwable> {
    final DeliveryViewModel.DeliveryOutCallback callback;

    DeliveryOutErrorConsumer(DeliveryViewModel.DeliveryOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Throwable throwable) {
        DeliveryViewModel.DeliveryOutCallback callback = this.callback;
        callback.onDeliveryOutError(throwable);
    }
}
