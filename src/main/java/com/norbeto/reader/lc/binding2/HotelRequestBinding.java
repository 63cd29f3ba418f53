/*
 * Base binding for a hotel-request row: it holds the HotelRequest shown and the click handler for
 * subclasses. setListener is abstract, so each subclass decides how a new handler reaches its
 * views or its click handling.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.hotelselect.HotelRequestClickHandler;
import com.norbeto.reader.lc.model.HotelRequest;

public abstract class HotelRequestBinding extends ViewDataBinding {


    // variables
    @Nullable
    protected HotelRequest mHotelRequest;

    @Nullable
    protected HotelRequestClickHandler mListener;


    protected HotelRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@Nullable HotelRequestClickHandler Listener) ;
}
