package com.norbeto.reader.lc.hotelselect;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a failed hotel search to the callback's onError.
 */
final class HotelErrorListener<T> implements Consumer<Throwable> {
   final PackingViewModel.HotelCallback callback;

   HotelErrorListener(PackingViewModel.HotelCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void accept(Throwable it) {
      PackingViewModel.HotelCallback target = this.callback;
      Intrinsics.checkNotNullExpressionValue(it, "it");
      target.onError(it);
   }
}
