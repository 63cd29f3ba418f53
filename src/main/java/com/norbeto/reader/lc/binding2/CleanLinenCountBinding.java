/*
 * Abstract data-binding base for a clean-linen count row. It exposes the row's image button
 * publicly and keeps the bound CleanLinenCount in a protected field for a subclass to use.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.CleanLinenCount;

public abstract class CleanLinenCountBinding extends ViewDataBinding {

    public final ImageButton button;

    protected CleanLinenCount item;

    protected CleanLinenCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layout,
            ImageButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
