package com.norbeto.reader.lc.binding;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base RecyclerView ViewHolder class
 *
 * @param <T> Data type to handle
 */
public class BindingViewHolder<T> extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Bind View to data
     *
     * @param data Data to bind
     */
    public final void bind(final T data) {
        // The variable id must match the one declared in the row layout. setVariable returns false
        // and binds nothing when the layout has no such variable.
        binding.setVariable(4, data);
        // Bindings are applied now, not on the next frame, so the row is measured with its data.
        binding.executePendingBindings();
    }

    public final ViewDataBinding getBinding() {
        return binding;
    }
}
