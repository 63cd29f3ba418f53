/*
 * Abstract data-binding base for a category row. It keeps the row's root layout as a public field
 * and holds the bound Category for a subclass to display and rebind.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {

    public final RelativeLayout root;

    protected Category category;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView img,
            RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
