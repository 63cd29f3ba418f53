/*
 * Success half of the driver-in subscription in DeliveryViewModel.submitDriverIn, paired with
 * DriverInErrorConsumer on the same callback. It forwards the DeliveryRespondIn response as
 * received.
 */
package com.norbeto.reader.lc.confirm;

import com.norbeto.reader.lc.model.DeliveryRespondIn;

import io.reactivex.functions.Consumer;

/**
 * Passes a driver-in response on to the callback.
 */
final class DriverInSuccessConsumer implements Consumer<DeliveryRespondIn> {
    final DeliveryViewModel.DriverInCallback callback;

    DriverInSuccessConsumer(DeliveryViewModel.DriverInCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(DeliveryRespondIn driverRespondIn) {
        callback.onSuccess(driverRespondIn);
    }
}
