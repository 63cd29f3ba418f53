/*
 * Error handler for the delivery-out request that hands any Throwable unchanged to the callback's
 * onDeliveryOutError and keeps no other state.
 */
package com.norbeto.reader.lc.confirm;

import io.reactivex.functions.Consumer;

final class DeliveryOutErrorConsumer implements Consumer<Throwable> {
    final DeliveryViewModel.DeliveryOutCallback callback;

    DeliveryOutErrorConsumer(DeliveryViewModel.DeliveryOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable throwable) {
        callback.onDeliveryOutError(throwable);
    }
}
