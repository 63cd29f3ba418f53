package com.norbeto.reader.lc.confirm;

import f.a.m.c;

/**
 * Forwards a failed driver-in request to the callback's onError2 unchanged.
 */
final class DriverInErrorConsumer<T> implements c<Throwable> {
    final DeliveryViewModel.DriverInCallback callback;

    DriverInErrorConsumer(DeliveryViewModel.DriverInCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Throwable throwable) {
        DeliveryViewModel.DriverInCallback callback = this.callback;
        callback.onError2(throwable);
    }
}
