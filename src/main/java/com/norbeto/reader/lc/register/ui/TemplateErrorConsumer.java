/*
 * Adapts RxJava's error Consumer to TemplateCallback, handing each Throwable from the
 * searchTemplates subscription to onError on the main thread.
 */
package com.norbeto.reader.lc.register.ui;

import io.reactivex.functions.Consumer;

final class TemplateErrorConsumer<T> implements Consumer<Throwable> {
    final RegisterViewModel.TemplateCallback callback;

    TemplateErrorConsumer(RegisterViewModel.TemplateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        this.callback.onError(it);
    }
}
