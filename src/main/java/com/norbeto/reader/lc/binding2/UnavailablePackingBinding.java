/*
 * Base binding for an unavailable-packing row: it keeps the ImageButton passed as rebtn in the
 * public rebuyButton field, holds the NotAvailablePacking model in mPacking for subclasses, and
 * does not keep the LinearLayout it receives.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.NotAvailablePacking;

public abstract class UnavailablePackingBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageButton rebuyButton;

    // variables
    @Nullable
    protected NotAvailablePacking mPacking;


    protected UnavailablePackingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll, ImageButton rebtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rebuyButton = rebtn;

    }
}
