package com.norbeto.reader.lc.hotelselect;

import androidx.recyclerview.widget.h_2;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.LinenPacking;

import g.x.d.j_2;

public final class LinenPackingAdapter extends BindingListAdapter<LinenPacking> {
   public LinenPackingAdapter() {
      // The diff callback lets submitted lists update only the rows that changed.
      super(new LinenPackingDiffCallback());
   }

   @Override
   public int b(int position) {
      return R.layout.linen_packing_item;
   }

   public static final class LinenPackingDiffCallback extends h_2.d_2<LinenPacking> {
      @Override
      public boolean a(LinenPacking oldItem, LinenPacking newItem) {
         j_2.b(oldItem, "oldItem");
         j_2.b(newItem, "newItem");
         // Same contents when the two packings are equal; decides whether a matched row is
         // rebound.
         return j_2.a(oldItem, newItem);
      }

      @Override
      public boolean b(LinenPacking oldItem, LinenPacking newItem) {
         j_2.b(oldItem, "oldItem");
         j_2.b(newItem, "newItem");
         // Rows are matched by tag id, so two packings with the same tag id count as one row.
         return oldItem.getTagId() == newItem.getTagId();
      }
   }
}
