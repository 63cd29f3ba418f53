package com.norbeto.reader.lc.confirm;

import io.reactivex.functions.Consumer;

/**
 * Forwards a failed driver-in request to the callback's onDriverInError unchanged.
 */
final class DriverInErrorConsumer implements Consumer<Throwable> {
    final DeliveryViewModel.DriverInCallback callback;

    DriverInErrorConsumer(DeliveryViewModel.DriverInCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable throwable) {
        callback.onDriverInError(throwable);
    }
}
