/*
 * Shows the main menu as a list of MenuItem2 rows, each inflated through data binding and given
 * the item and a click handler. A shared factory builds the holders from the layout id that
 * getItemViewType returns. Clicks reach the caller through MenuClickHandler, which wraps a Kotlin
 * function. The diff callback matches no two items, so each submitted list replaces the shown rows
 * in full.
 */
package com.norbeto.reader.lc.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding2.ItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter extends ListAdapter<MenuItem2, RecyclerView.ViewHolder> {

    /**
     * One stateless factory is shared by every adapter instance. It is built through the marker
     * constructor because the no-argument one is private.
     */
    public final static MenuViewHolderFactory factory = new MenuViewHolderFactory(null);
    final private MenuClickHandler listener;

    public MenuAdapter(MenuClickHandler l) {
        super(new MenuDiffCallback());
        Intrinsics.checkNotNullParameter(l, "l");
        listener = l;
    }

    public static final class MenuDiffCallback extends DiffUtil.ItemCallback<MenuItem2> {
        @Override
        public boolean areContentsTheSame(MenuItem2 oldItem, MenuItem2 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Returning false for every pair makes DiffUtil treat every old row as removed and
            // every new row as inserted when a list is submitted.
            return false;
        }

        @Override
        public boolean areItemsTheSame(MenuItem2 oldItem, MenuItem2 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the view type, which onCreateViewHolder passes on as the
        // layout to inflate.
        return R.layout.main_menu_item_one;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return MenuViewHolderFactory.create(factory, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only ever creates MenuViewHolder instances.
        final MenuViewHolder viewHolder = ( MenuViewHolder) holder;
        MenuItem2 item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        viewHolder.bind(item, listener);
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {


        public final void bind(MenuItem2 item, MenuClickHandler listener) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(listener, "l");
            this.binding.setItem(item);
            this.binding.setListener(listener);
            // Applies the new item and listener at once rather than on the next frame, so a
            // recycled row never draws its previous item's values.
            this.binding.executePendingBindings();
        }

        private final ItemBinding binding;

        public MenuViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public final static class MenuClickHandler {
        /**
         * Calls the wrapped function with the clicked item; the cast lets invoke take a MenuItem2.
         */
        private final Function1<MenuItem2, kotlin.Unit> clickListener;

        public MenuClickHandler(Function1<? super MenuItem2, kotlin.Unit> clickListener) {
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.clickListener = (Function1<MenuItem2, kotlin.Unit>) clickListener;
        }

        public final void onClick(MenuItem2 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.clickListener.invoke(item);
        }
    }

    /**
     * View holder factory
     */
    public static final class MenuViewHolderFactory {
        private MenuViewHolderFactory() {
        }

        public MenuViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        private final MenuViewHolder createViewHolder(ViewGroup parent, int viewType) {
            ItemBinding itemViewBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemViewBinding, "itemViewBinding");

            return new MenuViewHolder(itemViewBinding);
        }

        public static final MenuViewHolder create(MenuViewHolderFactory factory, ViewGroup parent, int viewType) {
            return factory.createViewHolder(parent, viewType);
        }

    }

}
