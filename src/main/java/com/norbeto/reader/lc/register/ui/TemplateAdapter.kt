/*
 * Shows TemplateModel items in a data-bound list and reports taps back to a TemplateClickListener.
 * BindingListAdapter does the binding; this class adds click handling to each bound row, picks a
 * layout for each item, and diffs items by id for identity and by equality for content.
 */
package com.norbeto.reader.lc.register.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.TemplateItemBinding
import com.norbeto.reader.lc.model.TemplateModel
import com.norbeto.reader.lc.ViewExtensionsKt.setSafeOnClickListener
import com.norbeto.lcreaderdemo.R

class TemplateAdapter(
    click: TemplateClickListener
) : BindingListAdapter<TemplateModel>(
    TemplateDiffCallback()
) {
    private var clickListener: TemplateClickListener = click

    /**
     * Both callbacks receive the holder, so the listener reads the row's position itself.
     */
    interface TemplateClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder)
        fun onDetailClick(holder: RecyclerView.ViewHolder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TemplateModel>, position: Int) {
        super.onBindViewHolder(holder, position)
          // binding comes from BindingListAdapter; click listeners are attached only when it is a
          // template row binding, so loading rows get none.
          if (binding is TemplateItemBinding) {
            setSafeOnClickListener((binding as TemplateItemBinding).cardView) {
                clickListener.onItemClick(holder)
            }
            setSafeOnClickListener((binding as TemplateItemBinding).button) {
                clickListener.onDetailClick(holder)
            }
          }

    }

    /**
     * Items that are TemplateModel use the template row layout; any other item gets the loading
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is TemplateModel) {
            R.layout.template_item
        } else
            R.layout.item_loading

    }


    /**
     * The same id means the same row; full equality decides whether that row must be rebound.
     */
    class TemplateDiffCallback : DiffUtil.ItemCallback<TemplateModel>() {
        override fun areContentsTheSame(oldItem: TemplateModel, newItem: TemplateModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: TemplateModel, newItem: TemplateModel): Boolean {
            return oldItem.id == newItem.id
        }


    }
}
