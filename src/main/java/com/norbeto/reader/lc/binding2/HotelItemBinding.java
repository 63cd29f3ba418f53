package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.reader.lc.model.Hotel;

/**
 * Base for a hotel card: the card itself and its detail button; the subclass binds the hotel.
 */
public abstract class HotelItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialCardView coordinator;

    @NonNull
    public final ImageButton hotelDetail;

    // variables
    @Nullable
    protected Hotel mHotel;

    /**
     * _localFieldCount goes to ViewDataBinding; both views are stored as given and mHotel stays
     * null until a subclass sets it.
     */
    protected HotelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView coordinator, ImageButton hotelDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.hotelDetail = hotelDetail;
    }
}
