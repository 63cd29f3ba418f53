/*
 * Base binding for a delivery-out result row: it holds the bound DeliveryOutSuccessRespondItem in
 * mItem for subclasses and forwards construction to ViewDataBinding, without keeping the ll layout
 * it receives.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem;

public abstract class DeliveryOutItemBinding extends ViewDataBinding {


    // variables
    @Nullable
    protected DeliveryOutSuccessRespondItem mItem;


    protected DeliveryOutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
