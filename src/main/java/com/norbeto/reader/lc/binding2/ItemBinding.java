/*
 * Base for a menu item binding that holds the MenuItem2 to show and the
 * MenuAdapter.MenuClickHandler to notify. ItemBindingImpl implements the setters, which store
 * these fields and schedule a rebind.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.menu.MenuAdapter;
import com.norbeto.reader.lc.menu.MenuItem2;

public abstract class ItemBinding extends ViewDataBinding {

    protected MenuItem2 item;
    protected MenuAdapter.MenuClickHandler listener;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(@Nullable MenuAdapter.MenuClickHandler listener);

    public abstract void setItem(@Nullable MenuItem2 item);


}
