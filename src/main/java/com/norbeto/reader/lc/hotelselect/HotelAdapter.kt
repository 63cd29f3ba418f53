/*
 * Shows hotels in a RecyclerView, using the hotel card layout for non-null entries and a
 * loading-row layout for null entries. Taps on a card and on its detail view are passed to a
 * listener as the tapped view holder. DiffUtil treats two hotels as the same item when their ids
 * match, and rebinds only when they are not fully equal.
 */
package com.norbeto.reader.lc.hotelselect

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.HotelItemBinding
import com.norbeto.reader.lc.model.Hotel
import com.norbeto.reader.lc.ViewExtensionsKt.setSafeOnClickListener

class HotelAdapter(private val listener: HotelItemListener) :
    BindingListAdapter<Hotel>(HotelDiffCallback()) {

    /**
     * The id is the position, so it follows the slot rather than the hotel in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<Hotel>, position: Int) {
        super.onBindViewHolder(holder, position)

        if (binding is HotelItemBinding) {
            setSafeOnClickListener((binding as HotelItemBinding).coordinator) {
                listener.onItemClick(holder)
            }
            setSafeOnClickListener((binding as HotelItemBinding).hotelDetail) {
                listener.onDetailClick(holder)
            }
        }
    }


    /**
     * A null entry is the loading placeholder that the list owner appends while a page is being
     * fetched.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null) {
            R.layout.hotel_item
        } else {
            R.layout.item_loading
        }
    }

    class HotelDiffCallback : DiffUtil.ItemCallback<Hotel>() {
        override fun areItemsTheSame(oldItem: Hotel, newItem: Hotel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Hotel, newItem: Hotel): Boolean {
            return oldItem == newItem
        }

    }


    /**
     * Each callback receives the holder rather than the hotel, so the receiver reads the holder's
     * adapter position to find the entry.
     */
    interface HotelItemListener {
        fun onDetailClick(holder: RecyclerView.ViewHolder)
        fun onItemClick(holder: RecyclerView.ViewHolder)
    }
}
