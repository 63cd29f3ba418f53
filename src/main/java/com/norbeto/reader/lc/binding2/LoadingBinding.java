/*
 * Base binding for a loading layout with a ProgressBar; it keeps no views or variables and only
 * forwards construction to ViewDataBinding.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {


    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
