/*
 * Base binding for the hotel-select fragment layout: it exposes the hotel RecyclerView and
 * SwipeRefreshLayout as public fields and inflates that layout. Both inflate overloads go through
 * inflateInternal with no parent and without attaching, so the caller adds the returned root view
 * itself.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbeto.lcreaderdemo.R;

public abstract class HotelSelectFragmentBinding extends ViewDataBinding {

    public final RecyclerView hotelList;

    public final SwipeRefreshLayout swipeRefresh;


    protected HotelSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView hotelList, SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelList = hotelList;
        this.swipeRefresh = swipeRefresh;
    }

    public static HotelSelectFragmentBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelSelectFragmentBinding inflate(LayoutInflater inflater,
                                                     Object component) {
        // With a null parent and attach set to false, the returned binding's root is detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hotel_selec, (ViewGroup) null,
            false, component);
    }
}
