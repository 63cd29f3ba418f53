/*
 * Abstract data-binding base for the count-linen dialog layout. It exposes the dialog's
 * RecyclerView and Toolbar and offers static factories that inflate the layout.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;

public abstract class CountLinenDialogBinding extends ViewDataBinding {

    public final RecyclerView rcl;

    public final Toolbar toolbar;

    protected CountLinenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcl,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcl = rcl;
        this.toolbar = toolbar;
    }

    public static CountLinenDialogBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component registered on DataBindingUtil, which is null
        // when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountLinenDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned binding's
        // root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.count_linen_dialog, null, false, component);
    }
}
