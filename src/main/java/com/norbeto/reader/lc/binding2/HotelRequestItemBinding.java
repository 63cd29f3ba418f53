/*
 * Shows a HotelRequest as a clickable card with its transaction code and total linens as text, and
 * routes card clicks to a HotelRequestClickHandler. setHotelRequest and setListener store their
 * values, mark separate dirty bits and request a rebind. executeBindings drains the flags, writes
 * the texts when bit 0 or the full-rebind bit is set, and attaches the click listener only on the
 * full-rebind bit. The click listener is created once in the constructor and calls back into
 * onItemClick, which reads the current request and handler at click time.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.reader.lc.ui.listener.ItemClickListener;

public class HotelRequestItemBinding extends HotelRequestBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All three views come from tags and none is found by id alone, so sViewsWithIds is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView tranCodeView;
    @NonNull
    private final TextView totalView;
    // listeners
    private final View.OnClickListener clickListener;

    // State: bit 0 = hotelRequest changed, bit 1 = listener changed, bit 2 = rebind everything
    private long mDirtyFlags = -1L;

    public HotelRequestItemBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HotelRequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.tranCodeView = (TextView) bindings[1];
        this.tranCodeView.setTag(null);
        this.totalView = (TextView) bindings[2];
        this.totalView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // clickListener is assigned before invalidateAll, so it exists by the time the first pass
        // attaches it to the card.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotelRequestTranCode = null;
        int hotelRequestTotalLinens = 0;
        com.norbeto.reader.lc.model.HotelRequest hotelRequest = mHotelRequest;
        java.lang.String castInt1 = null;

        // The mask 0x5 is bit 0 (request set) plus bit 2 (full rebind). Bit 1, the listener bit,
        // is not in it, so changing the listener does not refresh the texts.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null request leaves the transaction code null and the total 0, which shows as
                // "0".
                if (hotelRequest != null) {
                    // read hotelRequest.tranCode
                    hotelRequestTranCode = hotelRequest.getTranCode();
                    // read hotelRequest.totalLinens
                    hotelRequestTotalLinens = hotelRequest.getTotalLinens();
                }
            // read hotelRequest.totalLinens.toString()
            castInt1 = java.lang.String.valueOf(hotelRequestTotalLinens);
        }
        // The listener is attached only on a full rebind. The same object can stay attached for
        // the binding's life because it looks up mListener at each click rather than capturing it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tranCodeView, hotelRequestTranCode);
            TextViewBindingAdapter.setText(this.totalView, castInt1);
        }
    }
    /**
     * Position and view are ignored; the click acts on whatever request and listener are set at
     * that moment. After setHotelRequest, the next click reports the new request even before a
     * rebind runs, and a null request is passed on as null.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // hotelRequest
        com.norbeto.reader.lc.model.HotelRequest hotelRequest = mHotelRequest;
        // listener
        com.norbeto.reader.lc.hotelselect.HotelRequestClickHandler listener = mListener;

        boolean listenerJavaLangObjectNull = false;

        // With no listener set, the click is dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.click(hotelRequest);
        }
    }
    @Override
    public void setListener(@Nullable com.norbeto.reader.lc.hotelselect.HotelRequestClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 1 marks the listener change, but executeBindings checks only the masks 0x5 and
            // 0x4, so this bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 1, the id that setVariable maps to the listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHotelRequest(@Nullable com.norbeto.reader.lc.model.HotelRequest HotelRequest) {
        this.mHotelRequest = HotelRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 4 for the request and 1 for the listener; any other id returns
        // false.
        if (4 == variableId) {
            setHotelRequest((com.norbeto.reader.lc.model.HotelRequest) variable);
        }
        else if (1 == variableId) {
            setListener((com.norbeto.reader.lc.hotelselect.HotelRequestClickHandler) variable);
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
            // Full rebind is 0x4 here, not 0x2, because this class uses bit 1 for the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


}
