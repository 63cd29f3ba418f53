package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.ListPacking;

/**
 * Base for a packing row of the driver-out count; only the remove button is kept, and ll is
 * dropped.
 */
public abstract class ListPackingItemBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageButton reButton;

    // variables
    @Nullable
    protected ListPacking mItem;


    /**
     * ll is taken and dropped; only rebtn is kept, and mItem stays null until a subclass sets it.
     */
    protected ListPackingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll, ImageButton rebtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // Exposes the rebtn view under the name reButton.
        this.reButton = rebtn;

    }
}
