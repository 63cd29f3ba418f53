/*
 * Shows Category items through BindingListAdapter, using CategoryDiffCallback to tell which rows
 * changed, and forwards taps on a bound row to the ClickListener given at construction.
 */
package com.norbeto.reader.lc.fragments

import androidx.recyclerview.widget.DiffUtil
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.CategoryItemBinding
import com.norbeto.reader.lc.model.Category
import com.norbeto.reader.lc.ViewExtensionsKt.setSafeOnClickListener

class CategoryAdapter(val listener: ClickListener) :
    BindingListAdapter<Category>(CategoryDiffCallback()) {

    /**
     * Rows are matched by id, so an item whose id stays the same but whose other data differs is
     * rebound in place instead of being removed and added again.
     */
    class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem.id == newItem.id
        }
    }

    interface ClickListener {
        fun onItemClick(holder: BindingViewHolder<Category>)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<Category>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The click is wired only when the adapter's binding is a CategoryItemBinding, so rows
        // bound with other layouts get no listener.
        if (binding is CategoryItemBinding) {
            setSafeOnClickListener((binding as CategoryItemBinding).root) {
                listener.onItemClick(holder)
            }
        }
    }

    /**
     * Layout ids double as view types: a present item uses the header layout and a null item the
     * loading layout.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) != null) R.layout.qaqc_multiple_item_header else R.layout.item_loading
}
