/*
 * Wraps a Kotlin function so a bound view can report which HotelRequest was clicked.
 */
package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.HotelRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HotelRequestClickHandler {
   private final Function1<HotelRequest, Unit> clickListener;

   public HotelRequestClickHandler(Function1<? super HotelRequest, Unit> clickListener) {
      super();
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      // The cast narrows the wildcard so invoke takes a HotelRequest. A function that accepts any
      // supertype of HotelRequest still accepts it.
      this.clickListener = (Function1<HotelRequest, Unit>)clickListener;
   }

   public final void click(HotelRequest request) {
      Intrinsics.checkNotNullParameter(request, "request");
      this.clickListener.invoke(request);
   }
}
