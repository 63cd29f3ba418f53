package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.CountPackingLinen;

/**
 * Base for a packing count row; only the remove button is kept, and ll is dropped.
 */
public abstract class CountPackingLinenItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton button;

    // variables
    @Nullable
    protected CountPackingLinen mCountPackingLinen;

    /**
     * ll is accepted and dropped; button is stored as given, and mCountPackingLinen stays null
     * until a subclass sets it.
     */
    protected CountPackingLinenItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll, ImageButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
