/*
 * List adapter for linen packing rows. It gives BindingListAdapter a diff callback that matches
 * rows by tag id and refreshes them when any field differs.
 */
package com.norbeto.reader.lc.confirm;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.LinenPacking;

import kotlin.jvm.internal.Intrinsics;

public final class LinenAdapter extends BindingListAdapter<LinenPacking> {
    public LinenAdapter() {
        super(new LinenDiffCallback());
    }

    /**
     * Every position returns the linen_item layout id, so the list has a single view type whatever
     * the data.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.linen_item;
    }

    public static final class LinenDiffCallback extends DiffUtil.ItemCallback<LinenPacking> {
        // Same contents: the whole items are equal
        @Override
        public boolean areContentsTheSame(@NonNull LinenPacking oldItem, @NonNull LinenPacking newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Same item: matched by tag id
        @Override
        public boolean areItemsTheSame(@NonNull LinenPacking oldItem, @NonNull LinenPacking newItem) {
            // Intrinsics.areEqual counts two null tag ids as equal. A row that keeps its tag id
            // but changes other fields is rebound in place.
            return Intrinsics.areEqual(oldItem.getTagId(), newItem.getTagId());
        }

    }
}
