/*
 * Supplies the QA/QC result list with a row layout per position and tells the list differ how to
 * match rows across updates. The layout resource id itself is returned as the view type.
 */
package com.norbeto.reader.lc.fragments;

import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.QaqaRespondItem;

import kotlin.jvm.internal.Intrinsics;

public final class QaqcAdapter extends BindingListAdapter<QaqaRespondItem> {
   public QaqcAdapter() {
      super(new QaqcDiffCallback());
   }

   // A null item marks the header row.
   @Override
   public int getItemViewType(int position) {
      return this.getItem(position) == null ? R.layout.qaqc_multiple_item_header : R.layout.qaqc_multiple_item;
   }

   /**
    * Two rows count as the same entry when their ids match. A matched row is redrawn only when
    * equals reports different contents; Intrinsics.areEqual is a null-aware equals.
    */
   public static final class QaqcDiffCallback extends DiffUtil.ItemCallback<QaqaRespondItem> {
      @Override
      public boolean areContentsTheSame(QaqaRespondItem oldItem, QaqaRespondItem newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(QaqaRespondItem oldItem, QaqaRespondItem newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.getId() == newItem.getId();
      }
   }
}
