/*
 * A diffing binding adapter for Linen rows. Row identity is matched by linen tag, and a matched
 * row is redrawn only when the two items are not fully equal.
 */
package com.norbeto.reader.lc.discard;

import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.Linen;

import java.util.Objects;

public final class DiscardAdapter2 extends BindingListAdapter<Linen> {

    public DiscardAdapter2() {
        super(new DiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout resource id as its view type, so all rows share
        // one layout.
        return R.layout.discard_item;
    }


    public static final class DiffCallback extends DiffUtil.ItemCallback<Linen> {

        @Override
        public boolean areContentsTheSame(Linen oldItem, Linen newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Linen oldItem, Linen newItem) {
            return Objects.equals(oldItem.getLinenTag(), newItem.getLinenTag());
        }
    }
}
