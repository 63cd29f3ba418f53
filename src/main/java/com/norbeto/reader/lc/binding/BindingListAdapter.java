package com.norbeto.reader.lc.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * Base RecyclerView Adapter class
 *
 * @param <T> Data type to handle
 */
public abstract class BindingListAdapter<T> extends ListAdapter<T, BindingViewHolder<T>> {

    /**
     * This field is overwritten on every create and bind, so it holds only the most recently
     * touched row.
     */
    public ViewDataBinding binding;

    public BindingListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<T> holder, int position) {
        // Subclasses read getBinding() after this call: it is the binding of the row being bound.
        binding = holder.getBinding();
        holder.bind(getItem(position));
    }

    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate view; the view type is the layout resource id
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);

        // The holder keeps its own binding; the shared field moves on with the next create.
        return new BindingViewHolder<>(getBinding());
    }

    public final ViewDataBinding getBinding() {
        return this.binding;
    }
}
