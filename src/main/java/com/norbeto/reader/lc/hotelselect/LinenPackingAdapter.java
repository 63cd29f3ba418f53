/*
 * Supplies linen packing rows to a list, each with one fixed layout. It tells the list differ to
 * match rows by tag id and to redraw a matched row only when its contents differ.
 */
package com.norbeto.reader.lc.hotelselect;

import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.LinenPacking;

import kotlin.jvm.internal.Intrinsics;

public final class LinenPackingAdapter extends BindingListAdapter<LinenPacking> {
   public LinenPackingAdapter() {
      super(new LinenPackingDiffCallback());
   }

   @Override
   public int getItemViewType(int position) {
      // Every position uses the same layout, so only one kind of row is ever created.
      return R.layout.linen_packing_item;
   }

   public static final class LinenPackingDiffCallback extends DiffUtil.ItemCallback<LinenPacking> {
      @Override
      public boolean areContentsTheSame(LinenPacking oldItem, LinenPacking newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(LinenPacking oldItem, LinenPacking newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Two packings are the same row when their tag ids match, even if other fields changed.
         // areContentsTheSame then decides whether that row is redrawn.
         return oldItem.getTagId() == newItem.getTagId();
      }
   }
}
