/*
 * Binds a Hotel to a card that shows its name and code. setHotel stores the model in mHotel, sets
 * dirty bit 0 and requests a rebind. executeBindings then drains the flags under lock and writes
 * both text views. The card and an ImageButton found through the hotel_detail id are handed to the
 * HotelItemBinding constructor.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

public class HotelItemBindingImpl extends HotelItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id hotel_detail takes slot 3 and is cast to ImageButton, so that id must
        // belong to an ImageButton or construction throws ClassCastException.
        sViewsWithIds.put(R.id.hotel_detail, 3);
    }
    // views
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView codeView;

    // State: bit 0 = hotel changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public HotelItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageButton) bindings[3]
        );
        // coordinator is a superclass field; its tag is cleared like the tags of the views held
        // here, since mapping is done.
        this.coordinator.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.codeView = (TextView) bindings[2];
        this.codeView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes both texts even with no hotel set.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a new name or code on the same Hotel object appears
        // only after setHotel or invalidateAll.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so a setHotel during the pass is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotelName = null;
        com.norbeto.reader.lc.model.Hotel hotel = mHotel;
        java.lang.String hotelCode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null hotel leaves both texts null.
                if (hotel != null) {
                    // read hotel.name
                    hotelName = hotel.getName();
                    // read hotel.code
                    hotelCode = hotel.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, hotelName);
            TextViewBindingAdapter.setText(this.codeView, hotelCode);
        }
    }
    public void setHotel(@Nullable com.norbeto.reader.lc.model.Hotel Hotel) {
        this.mHotel = Hotel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, matching the id that setVariable accepts for the hotel.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is bound; other ids return false, and a non-Hotel value throws
        // ClassCastException.
        if (4 == variableId) {
            setHotel((com.norbeto.reader.lc.model.Hotel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any pending bits are replaced by the full-rebind bit, which covers bit 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
