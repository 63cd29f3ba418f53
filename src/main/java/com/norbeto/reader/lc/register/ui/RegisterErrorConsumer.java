/*
 * Adapts RxJava's error Consumer to RegisterCallback, passing each Throwable unchanged to onError
 * so registerLinen can subscribe with it.
 */
package com.norbeto.reader.lc.register.ui;

import io.reactivex.functions.Consumer;

final class RegisterErrorConsumer<T> implements Consumer<Throwable> {
    final RegisterViewModel.RegisterCallback callback;

    RegisterErrorConsumer(RegisterViewModel.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        this.callback.onError(it);
    }
}
