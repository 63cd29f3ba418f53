/*
 * Adapts a list of SettingModel rows for a RecyclerView, giving every row the same layout id as
 * its view type, and forwards a tap on a row's container to the OnSettingClickListener given at
 * construction. DiffCallback decides which rows survive a list update.
 */
package com.norbeto.reader.lc.setting

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding.BindingListAdapter
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.ListItemBinding

class SettingsAdapter(private val listener: OnSettingClickListener) :
    BindingListAdapter<SettingModel>(
        DiffCallback()
    ) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.ssetting_item
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SettingModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        (binding as ListItemBinding).container.setOnClickListener {
            // Passes the holder rather than the bound position, so the listener reads the row's
            // position at tap time.
            listener.onSettingClicked(
                holder
            )
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SettingModel>() {
        override fun areItemsTheSame(
            oldItem: SettingModel,
            newItem: SettingModel
        ): Boolean {
            // Rows are matched by text only, so two models with equal text count as the same row.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(
            oldItem: SettingModel,
            newItem: SettingModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    interface OnSettingClickListener {
        fun onSettingClicked(holder: RecyclerView.ViewHolder)
    }
}
