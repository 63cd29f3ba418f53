/*
 * Adapts CountPackingLinen rows to a RecyclerView through the BindingListAdapter base, using
 * DiffUtil to work out list changes. Rows flagged isunregister get a remove button, and a tap
 * reports the holder to an optional ItemRemoveListener. CountStockResultFragment uses that
 * callback to remove its unavailable-linen summary row.
 */
package com.norbeto.reader.lc.hotel.ui

import android.widget.ImageButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.CountPackingLinenItemBinding
import com.norbeto.reader.lc.model.CountPackingLinen
import com.norbeto.reader.lc.ViewExtensionsKt.setSafeOnClickListener

class PackingLinenAdapter(private val listener: ItemRemoveListener?) : BindingListAdapter<CountPackingLinen>(PackingLinenDiffCallback()
) {



    /**
     * All rows share one layout, whose id serves as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.count_linen_item_in_packing
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountPackingLinen>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only isunregister rows get a remove handler, attached through setSafeOnClickListener.
        if (getItem(position).isunregister){
            val btnRemove: ImageButton = (binding as CountPackingLinenItemBinding).button
            setSafeOnClickListener(btnRemove) {
                // A null listener turns the button into a no-op.
                if (listener!=null){
                    listener.onItemRemove(holder)
                }
            }
        }
    }

    /**
     * Rows are matched by category_id, so two rows with the same category are treated as the same
     * item. Content equality decides whether a matched row is redrawn.
     */
    class PackingLinenDiffCallback : DiffUtil.ItemCallback<CountPackingLinen>() {
        override fun areItemsTheSame(oldItem: CountPackingLinen, newItem: CountPackingLinen): Boolean {
            return oldItem.category_id == newItem.category_id
        }

        override fun areContentsTheSame(oldItem: CountPackingLinen, newItem: CountPackingLinen): Boolean {
            return oldItem == newItem
        }

    }

    interface ItemRemoveListener{
        fun onItemRemove(holder: RecyclerView.ViewHolder)
    }
}
