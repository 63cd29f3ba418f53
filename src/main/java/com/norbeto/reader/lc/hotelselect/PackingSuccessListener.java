/*
 * Adapts an RxJava success consumer to PackingViewModel.PackingCallback by forwarding each
 * response to onSuccess.
 */
package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.DefaultRespond;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class PackingSuccessListener<T> implements Consumer<DefaultRespond> {
    final  PackingViewModel.PackingCallback callback;

    PackingSuccessListener(PackingViewModel.PackingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(DefaultRespond it) {
        // The response is checked non-null before onSuccess sees it.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.callback.onSuccess(it);
    }
}
