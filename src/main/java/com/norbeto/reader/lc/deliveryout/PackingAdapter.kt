/*
 * Shows a mixed list of ListPacking and NotAvailablePacking rows, each type with its own layout,
 * and forwards taps on a row's button to the ItemClickListener given at construction.
 * getItemViewType picks the layout id from the item's class, onBindViewHolder attaches the click
 * handlers, and DiffCallback tells the base adapter which rows match between submitted lists.
 */
package com.norbeto.reader.lc.deliveryout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.ListPackingItemBinding
import com.norbeto.reader.lc.binding2.UnavailablePackingBinding
import com.norbeto.reader.lc.model.ListPacking
import com.norbeto.reader.lc.model.NotAvailablePacking

class PackingAdapter constructor(private val listener: PackingAdapter.ItemClickListener): BindingListAdapter<Any>(DiffCallback()) {


    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The check is on the adapter's binding property, not on the holder. In either case the
        // listener gets the holder rather than the item, so the receiver must read the position
        // from it.
        if (binding is ListPackingItemBinding) {
            (binding as ListPackingItemBinding).reButton.setOnClickListener {
                listener.onItemClick(holder)
            }
        }
        if (binding is UnavailablePackingBinding) {
            (binding as UnavailablePackingBinding).rebuyButton.setOnClickListener {
                listener.onItemClick(holder)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Any item that is not a ListPacking, not only a NotAvailablePacking, gets the
        // not-available layout.
        return when(getItem(position) is ListPacking){
            true -> R.layout.count_linen_item_in_delivery_out
            else -> R.layout.count_linen_item_not_available_in_delivery_out
        }
    }

    /**
     * Items of different classes never count as the same item or the same content.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

            if (oldItem is ListPacking && newItem is ListPacking) {
                return oldItem == newItem
            }

            if (oldItem is NotAvailablePacking && newItem is NotAvailablePacking){
                return oldItem == newItem
            }

            return false
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

            if (oldItem is ListPacking && newItem is ListPacking) {
                // A ListPacking is matched by id, so an entry whose contents changed but whose id
                // stayed the same is rebound in place.
                return oldItem.id == newItem.id
            }

            if (oldItem is NotAvailablePacking && newItem is NotAvailablePacking){
                // A NotAvailablePacking is matched by equals alone, so any change makes the old
                // row leave and a new one enter.
                return oldItem == newItem
            }

            return false
        }
    }
    interface ItemClickListener {
        fun onItemClick(viewHolder: RecyclerView.ViewHolder)
    }

}
