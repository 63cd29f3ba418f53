package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.HotelRespond;

import g.x.d.j_2;

/**
 * Forwards a successful hotel search response to the view-model callback on the main thread.
 */
final class HotelSuccessListener<T> implements f.a.m.c<HotelRespond> {
    final  PackingViewModel.HotelCallback callback;

    HotelSuccessListener(PackingViewModel.HotelCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(HotelRespond it) {
        PackingViewModel.HotelCallback target = this.callback;
        j_2.a(it, "it");
        target.onSuccess(it);
    }
}
