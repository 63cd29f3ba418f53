/*
 * Error half of the PIN check subscription: any failure goes unchanged to the callback's onError,
 * the only method it calls.
 */
package com.norbeto.reader.lc.confirm;

import io.reactivex.functions.Consumer;

final class DriverPinErrorConsumer implements Consumer<Throwable> {
    final DeliveryViewModel.DriverPinCallback callback;

    DriverPinErrorConsumer(DeliveryViewModel.DriverPinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable throwable) {
        callback.onError(throwable);
    }
}
