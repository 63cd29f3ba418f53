/*
 * Adapts an RxJava error consumer to PackingViewModel.PackingCallback by forwarding each error to
 * onError.
 */
package com.norbeto.reader.lc.hotelselect;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class PackingErrorListener<T> implements Consumer<Throwable> {
    final  PackingViewModel.PackingCallback callback;

    PackingErrorListener(PackingViewModel.PackingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.callback.onError(it);
    }
}
