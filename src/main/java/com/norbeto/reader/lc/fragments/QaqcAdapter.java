package com.norbeto.reader.lc.fragments;

import androidx.recyclerview.widget.h_2;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.QaqaRespondItem;

import g.x.d.j_2;

/**
 * List adapter for QA/QC rows, where a null entry is drawn with the header layout.
 */
public final class QaqcAdapter extends BindingListAdapter<QaqaRespondItem> {
   public QaqcAdapter() {
      super(new QaqcDiffCallback());
   }

   // A null item marks the header row.
   @Override
   public int b(int position) {
      // The view type is the layout id itself, so it must be a layout the binding base adapter can
      // inflate.
      return this.f(position) == null ? R.layout.qaqc_multiple_item_header : R.layout.qaqc_multiple_item;
   }

   public static final class QaqcDiffCallback extends h_2.d_2<QaqaRespondItem> {
      @Override
      public boolean a(QaqaRespondItem oldItem, QaqaRespondItem newItem) {
         j_2.b(oldItem, "oldItem");
         j_2.b(newItem, "newItem");
         return j_2.a(oldItem, newItem);
      }

      @Override
      public boolean b(QaqaRespondItem oldItem, QaqaRespondItem newItem) {
         j_2.b(oldItem, "oldItem");
         j_2.b(newItem, "newItem");
         // Rows are matched by id, so items sharing an id count as one row.
         return oldItem.getId() == newItem.getId();
      }
   }
}
