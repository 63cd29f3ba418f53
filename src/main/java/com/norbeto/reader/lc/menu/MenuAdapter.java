package com.norbeto.reader.lc.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.r;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding2.MenuItemBinding;

import g.x.c.l;
import g.x.d.g_2;
import g.x.d.j_2;

/**
 * List adapter over MenuItem2 rows; every row uses one layout, and each bound row is handed the
 * same click handler.
 */
public final class MenuAdapter extends r<MenuItem2, RecyclerView.d0> {

    /**
     * Shared, stateless factory; the marker argument is passed as null only to reach the public
     * constructor.
     */
    public final static MenuViewHolderFactory factory = new MenuViewHolderFactory(null);
    final private MenuClickHandler listener;

    public MenuAdapter(MenuClickHandler l) {
        // The diff callback decides which rows are rebound when a new list is submitted.
        super(new MenuDiffCallback());
        j_2.b(l, "l");
        listener = l;
    }

    /**
     * Both checks always return false, so every submitted list is treated as all-new rows and
     * every row is rebound, even when unchanged.
     */
    public static final class MenuDiffCallback extends h_2.d_2<MenuItem2> {
        @Override
        public boolean a(MenuItem2 oldItem, MenuItem2 newItem) {
            j_2.b(oldItem, "oldItem");
            j_2.b(newItem, "newItem");
            return false;
        }

        @Override
        public boolean b(MenuItem2 oldItem, MenuItem2 newItem) {
            j_2.b(oldItem, "oldItem");
            j_2.b(newItem, "newItem");
            return false;
        }
    }

    @Override
    public int b(int position) {
        // The view type is the layout resource id itself, which the factory inflates directly.
        return R.layout.main_menu_item_one;
    }

    @Override
    public RecyclerView.d0 b(ViewGroup parent, int viewType) {
        j_2.b(parent, "parent");
        // viewType arrives here as the layout id returned above.
        return MenuViewHolderFactory.create(factory, parent, viewType);
    }

    @Override
    public void b(RecyclerView.d0 holder, int position) {
        j_2.b(holder, "holder");
        // The cast holds only because the factory always builds MenuViewHolder.
        final MenuViewHolder viewHolder = ( MenuViewHolder) holder;
        Object temp =  f(position);
        j_2.a(temp, "getItem(position)");
        // Item and handler are set before the bindings are run, so the row never shows a stale
        // item.
        viewHolder.bind((MenuItem2) temp, listener);
    }

    public static final class MenuViewHolder extends RecyclerView.d0 {


        public final void bind(MenuItem2 item, MenuClickHandler listener) {
            j_2.b(item, "item");
            j_2.b(listener, "l");
            this.binding.setItem(item);
            this.binding.setListener(listener);
            // Runs pending bindings now instead of on the next frame, so a recycled row does not
            // flash old data.
            this.binding.b();
        }

        private final MenuItemBinding binding;

        public MenuViewHolder(MenuItemBinding binding) {
            // The row view is the binding's root; the binding must outlive the holder to rebind on
            // reuse.
            super(binding.c());
            j_2.b(binding, "binding");
            this.binding = binding;
        }
    }

    public final static class MenuClickHandler {
        private final l<MenuItem2, g.r> clickListener;

        public MenuClickHandler(l<? super MenuItem2, g.r> clickListener) {
            j_2.b(clickListener, "clickListener");
            // The unchecked cast is sound because the function only consumes MenuItem2 values.
            this.clickListener = (l<MenuItem2, g.r>) clickListener;
        }

        public final void onClick(MenuItem2 um) {
            j_2.b(um, "item");
            this.clickListener.c(um);
        }
    }

    /**
     * View holder factory
     */
    public static final class MenuViewHolderFactory {
        private MenuViewHolderFactory() {
        }

        public MenuViewHolderFactory(g_2 marker) {
            this();
        }

        private final MenuViewHolder createViewHolder(ViewGroup parent, int viewType) {
            MenuItemBinding itemViewBinding =
                    (MenuItemBinding) f_2.a(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            j_2.a(itemViewBinding, "itemViewBinding");

            return new MenuViewHolder(itemViewBinding);
        }

        public static final MenuViewHolder create(MenuViewHolderFactory factory, ViewGroup parent, int viewType) {
            return factory.createViewHolder(parent, viewType);
        }

    }

}
