/*
 * Adapts RxJava's success Consumer to TemplateCallback, forwarding each TemplateRespond from
 * searchTemplates to onSuccess; TemplateErrorConsumer takes that subscription's failures.
 */
package com.norbeto.reader.lc.register.ui;

import com.norbeto.reader.lc.model.TemplateRespond;

import io.reactivex.functions.Consumer;

final class TemplateSuccessConsumer<T> implements Consumer<TemplateRespond> {
    final RegisterViewModel.TemplateCallback callback;

    TemplateSuccessConsumer(RegisterViewModel.TemplateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(TemplateRespond it) {
        this.callback.onSuccess(it);
    }
}
