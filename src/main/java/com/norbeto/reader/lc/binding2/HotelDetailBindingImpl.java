/*
 * Binds one Hotel to eight text views of the detail layout. The constructor maps the layout into a
 * ten-slot array, keeps each view by its slot, and calls invalidateAll. setHotel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. Later, executeBindings takes and clears those bits
 * under the object lock and, when either bit is set, copies every hotel field into its view.
 * setVariable routes variable id 4 to setHotel.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbeto.lcreaderdemo.R;

/**
 * Shows every field of a Hotel in its own text view; the toolbar is found by id.
 */
public class HotelDetailBindingImpl extends HotelDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 9 must stay below the array size of 10 passed to mapBindings and must match the
        // Toolbar cast in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView codeView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView contactNameView;
    @NonNull
    private final TextView contactNumberView;
    @NonNull
    private final TextView contactEmailView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView noteView;
    @NonNull
    private final TextView statusView;

    // State: bit 0 = hotel changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public HotelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the eight tagged texts and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HotelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; the same step follows for each mapped
        // text.
        this.rootLayout.setTag(null);
        this.codeView = (TextView) bindings[1];
        this.codeView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.contactNameView = (TextView) bindings[3];
        this.contactNameView.setTag(null);
        this.contactNumberView = (TextView) bindings[4];
        this.contactNumberView.setTag(null);
        this.contactEmailView = (TextView) bindings[5];
        this.contactEmailView.setTag(null);
        this.addressView = (TextView) bindings[6];
        this.addressView.setTag(null);
        this.noteView = (TextView) bindings[7];
        this.noteView.setTag(null);
        this.statusView = (TextView) bindings[8];
        this.statusView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Schedules the first bind, so the texts are filled even if setHotel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 1 alone is enough, because executeBindings rewrites
            // every view when either bit of 0x3 is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags; each setHotel
            // or invalidateAll makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value of another type fails this cast with a ClassCastException; null is accepted
            // and stored.
            setHotel((com.norbeto.reader.lc.model.Hotel) variable);
        }
        else {
            // Any other id returns false, telling the caller this binding does not declare that
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHotel(@Nullable com.norbeto.reader.lc.model.Hotel Hotel) {
        this.mHotel = Hotel;
        synchronized(this) {
            // Sets bit 0 under the lock, so a concurrent executeBindings either sees it now or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id 4 that setVariable accepts, before
        // the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setHotel arriving during the rest of
            // this method sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mHotel once, so all eight views come from the same object even if setHotel runs
        // meanwhile.
        com.norbeto.reader.lc.model.Hotel hotel = mHotel;
        java.lang.String hotelCode = null;
        java.lang.String hotelName = null;
        java.lang.String hotelContactName = null;
        java.lang.String hotelContactNumber = null;
        java.lang.String hotelContactEmail = null;
        java.lang.String hotelAddress = null;
        java.lang.String hotelNote = null;
        boolean hotelStatus = false;
        java.lang.String castBoolean = null;

        // With a null hotel, the seven string fields stay null but hotelStatus stays false. So the
        // status view shows "false", while a hotel whose getStatus() is true shows "true".
        if ((dirtyFlags & 0x3L) != 0) {
                if (hotel != null) {
                    hotelCode = hotel.getCode();
                    hotelName = hotel.getName();
                    hotelContactName = hotel.getContactName();
                    hotelContactNumber = hotel.getContactNumber();
                    hotelContactEmail = hotel.getContactEmail();
                    hotelAddress = hotel.getAddress();
                    hotelNote = hotel.getNote();
                    hotelStatus = hotel.getStatus();
                }
            // read hotel.status.toString()
            castBoolean = java.lang.String.valueOf(hotelStatus);
        }
        // Either bit rewrites all eight texts, for example 0x1 after setHotel or 0x2 after
        // invalidateAll, since there is only one variable to track.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.codeView, hotelCode);
            TextViewBindingAdapter.setText(this.nameView, hotelName);
            TextViewBindingAdapter.setText(this.contactNameView, hotelContactName);
            TextViewBindingAdapter.setText(this.contactNumberView, hotelContactNumber);
            TextViewBindingAdapter.setText(this.contactEmailView, hotelContactEmail);
            TextViewBindingAdapter.setText(this.addressView, hotelAddress);
            TextViewBindingAdapter.setText(this.noteView, hotelNote);
            TextViewBindingAdapter.setText(this.statusView, castBoolean);
        }
    }
}
