package com.norbeto.reader.lc.hotelselect;

import g.x.d.j_2;

/**
 * Forwards a failed hotel search to the callback's onError.
 */
final class HotelErrorListener<T> implements f.a.m.c<Throwable> {
   final PackingViewModel.HotelCallback callback;

   HotelErrorListener(PackingViewModel.HotelCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void a(Throwable it) {
      PackingViewModel.HotelCallback target = this.callback;
      j_2.a(it, "it");
      target.onError(it);
   }
}
