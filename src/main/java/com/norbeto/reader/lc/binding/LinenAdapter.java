package com.norbeto.reader.lc.binding;

import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.LinenRespond;

/**
 * A [BindingListAdapter] to show linens with the layout [count_linen_item_by_category_inner_adapter].
 */
public final class LinenAdapter extends BindingListAdapter<LinenRespond> {
    public LinenAdapter() {
        super(new LinenDiffCallback());


    }

    /**
     * Get resource ID used in [onCreateViewHolder]
     *
     * @param position Not used but need to be an argument
     */
    @Override
    public int getItemViewType(int position) {
        // Every row uses this one layout, and BindingListAdapter inflates it by this id.
        return R.layout.count_linen_item_by_category_inner_adapter;
    }

    /**
     * DiffUtil.ItemCallback to support efficient updating of list
     */
    public static final class LinenDiffCallback extends DiffUtil.ItemCallback<LinenRespond> {
        /**
         * Both checks return false, so DiffUtil treats every submitted item as new. Each
         * submitList removes all rows and inserts them again, with no move animations.
         */
        @Override
        public boolean areContentsTheSame(LinenRespond oldItem, LinenRespond newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(LinenRespond oldItem, LinenRespond newItem) {
            return false;
        }


    }
}
