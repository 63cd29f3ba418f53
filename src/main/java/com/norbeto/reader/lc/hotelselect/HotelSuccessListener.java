/*
 * Adapts an RxJava success consumer to PackingViewModel.HotelCallback by forwarding each hotel
 * response to onSuccess.
 */
package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.HotelRespond;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class HotelSuccessListener<T> implements Consumer<HotelRespond> {
    final  PackingViewModel.HotelCallback callback;

    HotelSuccessListener(PackingViewModel.HotelCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(HotelRespond it) {
        // The response is checked non-null before it reaches onSuccess.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.callback.onSuccess(it);
    }
}
