/*
 * Adapts RxJava's success Consumer to RegisterCallback, forwarding each RegisterLinenRespond to
 * onSuccess; registerLinen pairs it with RegisterErrorConsumer on the same callback object.
 */
package com.norbeto.reader.lc.register.ui;

import com.norbeto.reader.lc.model.RegisterLinenRespond;

import io.reactivex.functions.Consumer;

final class RegisterSuccessConsumer<T> implements Consumer<RegisterLinenRespond> {
    final RegisterViewModel.RegisterCallback callback;

    RegisterSuccessConsumer(RegisterViewModel.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(RegisterLinenRespond it) {
        this.callback.onSuccess(it);
    }
}
