/*
 * List adapter for delivery-out result rows. It gives BindingListAdapter a diff callback that
 * identifies rows by hotel name and compares contents by whole-item equality.
 */
package com.norbeto.reader.lc.deliveryout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingListAdapter;
import com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryOutResultAdapter extends BindingListAdapter<DeliveryOutSuccessRespondItem> {
    public DeliveryOutResultAdapter() {
        super(new DeliveryOutResultDiffCallback());
    }

    /**
     * Each position reports the delivery_out_result_count_linen_item layout id, so every row has
     * the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.delivery_out_result_count_linen_item;
    }

    public static final class DeliveryOutResultDiffCallback extends DiffUtil.ItemCallback<DeliveryOutSuccessRespondItem> {
        // Same contents: the whole items are equal
        @Override
        public boolean areContentsTheSame(@NonNull DeliveryOutSuccessRespondItem oldItem, @NonNull DeliveryOutSuccessRespondItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Same item: matched by hotel name
        @Override
        public boolean areItemsTheSame(@NonNull DeliveryOutSuccessRespondItem oldItem, @NonNull DeliveryOutSuccessRespondItem newItem) {
            // Two entries with the same hotel name, or both with a null name, count as one item,
            // so DiffUtil pairs them and then decides by areContentsTheSame whether to rebind.
            return Intrinsics.areEqual(oldItem.getHotelName(), newItem.getHotelName());
        }
    }
}
