/*
 * Maps the discard screen's items to two row layouts and passes taps on a counted row's button to
 * a listener. The adapter picks each row's layout from the item's type, and the listener receives
 * the tapped ViewHolder.
 */
package com.norbeto.reader.lc.discard

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.CleanLinenCountBinding
import com.norbeto.reader.lc.model.CleanLinenCount

class DiscardAdapter(private val listener: DiscardAdapter.OnItemClickListener?): BindingListAdapter<Any>(DiscardDiffCallback()) {

    interface OnItemClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder)
    }

    /**
     * Only rows whose binding is a CleanLinenCountBinding get a button click. The listener
     * receives the holder rather than the item, and a null listener makes the tap do nothing.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = getBinding()
        if(binding is CleanLinenCountBinding){
            binding.button.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    listener?.onItemClick(holder)
                }
            })
        }
    }

    /**
     * The layout id itself is the view type. A CleanLinenCount uses count_linen_item, and any
     * other item uses unregister_linen_item.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is CleanLinenCount) R.layout.count_linen_item
        else R.layout.unregister_linen_item
    }

    /**
     * Both checks return false, so DiffUtil treats each item of a new list as unlike every old
     * one.
     */
    class DiscardDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }
    }
}
