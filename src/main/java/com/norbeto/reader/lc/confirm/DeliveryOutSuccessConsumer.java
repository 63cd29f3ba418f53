/*
 * Success handler that DeliveryViewModel.submitDeliveryOut subscribes beside
 * DeliveryOutErrorConsumer. Both get the same callback, so its two methods are the two possible
 * outcomes, and the response is passed on as received.
 */
package com.norbeto.reader.lc.confirm;

import com.norbeto.reader.lc.model.DeliveryOutSuccessRespond;

import io.reactivex.functions.Consumer;

/**
 * Passes a delivery-out response on to the callback.
 */
final class DeliveryOutSuccessConsumer implements Consumer<DeliveryOutSuccessRespond> {
    final DeliveryViewModel.DeliveryOutCallback callback;

    DeliveryOutSuccessConsumer(DeliveryViewModel.DeliveryOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(DeliveryOutSuccessRespond deliveryOutSuccessRespond) {
        callback.onSuccess(deliveryOutSuccessRespond);
    }
}
