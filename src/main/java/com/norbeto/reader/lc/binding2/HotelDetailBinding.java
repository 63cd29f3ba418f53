/*
 * Declares the abstract binding for the hotel detail layout. It keeps the toolbar and the current
 * Hotel, and leaves setHotel to a subclass. Its two static inflate methods build the binding
 * through the data-binding runtime.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.Hotel;

/**
 * Base for the hotel detail screen: a toolbar above the fields of one hotel.
 */
public abstract class HotelDetailBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    protected Hotel mHotel;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores the
     * toolbar view the subclass looked up.
     */
    protected HotelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setHotel(@Nullable Hotel hotel);

    @NonNull
    public static HotelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes an explicit binding component; the one-argument overload routes here.
     */
    @NonNull
    @Deprecated
    public static HotelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_hotel_detail with no parent and without attaching it.
        return ViewDataBinding.<HotelDetailBinding>inflateInternal(inflater, R.layout.fragment_hotel_detail, null, false, component);
    }
}
