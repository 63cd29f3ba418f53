/*
 * Adapts an RxJava error consumer to PackingViewModel.HotelCallback by forwarding each error to
 * onError.
 */
package com.norbeto.reader.lc.hotelselect;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class HotelErrorListener<T> implements Consumer<Throwable> {
   final PackingViewModel.HotelCallback callback;

   HotelErrorListener(PackingViewModel.HotelCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void accept(Throwable it) {
      // The throwable is checked non-null before it is handed on, so the callback never receives
      // null.
      Intrinsics.checkNotNullExpressionValue(it, "it");
      this.callback.onError(it);
   }
}
