/*
 * Abstract data-binding base for the hotel selection screen. It exposes the new-request button,
 * list and toolbar, holds a title string, and declares setTitle for a subclass to bind that title.
 * The static inflate methods create the binding from the fragment_select_hotel layout with no
 * parent.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;

public abstract class FragmentSelectHotelBinding extends ViewDataBinding {

    public final MaterialButton newRequestButton;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    protected String title;

    protected FragmentSelectHotelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton newRequestButton,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newRequestButton = newRequestButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

    public static FragmentSelectHotelBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectHotelBinding inflate(LayoutInflater inflater, Object component) {
        // The root is inflated detached, so adding it to a view tree is up to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_hotel, null, false, component);
    }
}
