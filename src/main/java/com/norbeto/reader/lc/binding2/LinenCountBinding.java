/*
 * Base binding for a linen-count layout: it keeps the count TextView passed in as the public
 * countView field and holds the LinenCountWithTag model in mLinenCount for subclasses to bind.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.LinenCountWithTag;

public abstract class LinenCountBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView countView;

    // variables
    @Nullable
    protected LinenCountWithTag mLinenCount;


    protected LinenCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView count
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = count;
    }
}
