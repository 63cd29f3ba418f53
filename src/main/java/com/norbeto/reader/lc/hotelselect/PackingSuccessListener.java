package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.DefaultRespond;

import g.x.d.j_2;

/**
 * Forwards the server reply to a packing submission to the callback's onSuccess.
 */
final class PackingSuccessListener<T> implements f.a.m.c<DefaultRespond> {
    final  PackingViewModel.PackingCallback callback;

    PackingSuccessListener(PackingViewModel.PackingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(DefaultRespond it) {
        PackingViewModel.PackingCallback target = this.callback;
        j_2.a(it, "it");
        target.onSuccess(it);
    }
}
