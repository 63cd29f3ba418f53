package com.norbeto.reader.lc.hotelselect;

import g.x.d.j_2;

/**
 * Forwards a failed packing submission to the callback's onError.
 */
final class PackingErrorListener<T> implements f.a.m.c<Throwable> {
    final  PackingViewModel.PackingCallback callback;

    PackingErrorListener(PackingViewModel.PackingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Throwable it) {
        PackingViewModel.PackingCallback target = this.callback;
        j_2.a(it, "it");
        target.onError(it);
    }
}
