package com.norbeto.reader.lc.hotelselect;

import com.norbeto.reader.lc.model.HotelRequest;

import g.r;
import g.x.c.l;
import g.x.d.j_2;

public final class HotelRequestClickHandler {
   private final l<HotelRequest, r> clickListener;

   /**
    * Wraps a function that receives the tapped HotelRequest; the cast is sound since the function
    * only consumes it.
    */
   public HotelRequestClickHandler(l<? super HotelRequest, r> clickListener) {
      super();
      j_2.b(clickListener, "clickListener");
      this.clickListener = (l<HotelRequest, r>)clickListener;
   }

   public final void click(HotelRequest index) {
      j_2.b(index, "index");
      this.clickListener.c(index);
   }
}
