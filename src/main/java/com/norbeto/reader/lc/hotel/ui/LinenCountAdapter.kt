/*
 * Adapts CleanLinenCount rows to a RecyclerView through the BindingListAdapter base, using
 * DiffUtil to work out list changes. Rows flagged isunregister get a remove button that reports
 * the tapped holder to an optional ItemRemoveListener.
 */
package com.norbeto.reader.lc.hotel.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.CleanLinenCountBinding
import com.norbeto.reader.lc.model.CleanLinenCount

class LinenCountAdapter(private val listener: ItemRemoveListener?=null) : BindingListAdapter<CleanLinenCount>(LinenCountDiffCallback()
) {




    /**
     * Every row uses the same layout, and the layout id doubles as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.count_linen_item
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CleanLinenCount>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only isunregister rows get a click handler on the button.
        if (getItem(position).isunregister){
            val btnRemove =(binding as CleanLinenCountBinding).button
            btnRemove.setOnClickListener {
                // With no listener, the click is ignored.
                if (listener!=null){
                    listener.onItemRemove(holder)
                }
            }
        }
    }

    /**
     * Rows are matched by id, and a matched row is redrawn only when the two objects are not
     * equal.
     */
    class LinenCountDiffCallback : DiffUtil.ItemCallback<CleanLinenCount>() {
        override fun areItemsTheSame(oldItem: CleanLinenCount, newItem: CleanLinenCount): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CleanLinenCount, newItem: CleanLinenCount): Boolean {
            return oldItem == newItem
        }

    }

    interface ItemRemoveListener{
        fun onItemRemove(holder: RecyclerView.ViewHolder)
    }
}
