package com.norbeto.reader.lc.hotelselect

import androidx.recyclerview.widget.DiffUtil
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.HotelRequestBinding
import com.norbeto.reader.lc.model.HotelRequest

class HotelRequestAdapter(private val click : HotelRequestClickHandler) : BindingListAdapter<HotelRequest>(
    HotelRequestDiffCallback()
) {


    override fun onBindViewHolder(
        holder: BindingViewHolder<HotelRequest>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // The listener is set only when the holder's binding is the request row binding.
        if (binding is HotelRequestBinding){
            (binding as HotelRequestBinding).setListener(click)
        }
    }

    /**
     * All rows share one layout id, so this adapter has only one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.hotel_request_select_item
    }

    class HotelRequestDiffCallback : DiffUtil.ItemCallback<HotelRequest>() {

        /**
         * Items are matched by id, while contents are compared by full equality; an item whose
         * fields change but whose id stays the same is updated in place.
         */
        override fun areItemsTheSame(oldItem: HotelRequest, newItem: HotelRequest): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HotelRequest, newItem: HotelRequest): Boolean {
            return oldItem == newItem
        }
    }

}
