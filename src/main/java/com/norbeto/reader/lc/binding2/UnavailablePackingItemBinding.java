/*
 * Shows a NotAvailablePacking as a card with its total as text. setPacking, or setVariable with id
 * 4, stores the model in the inherited mPacking, sets dirty bit 0 and requests a rebind.
 * executeBindings then drains the flags under lock and writes the total. The ll and rebtn views
 * are found by id and passed to UnavailablePackingBinding, which exposes the button.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

public class UnavailablePackingItemBinding extends UnavailablePackingBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 2);
        // ll takes slot 2 and rebtn slot 3; the tagged card and total view fill slots 0 and 1.
        sViewsWithIds.put(R.id.rebtn, 3);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView totalView;

    // State: bit 0 = packing changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public UnavailablePackingItemBinding(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings fills four slots, two from tags and two from sViewsWithIds.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnavailablePackingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[3]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.totalView = (TextView) bindings[1];
        this.totalView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass shows a total even before setPacking is
        // called.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically, so a concurrent setPacking gets its own
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int packingTotal = 0;
        com.norbeto.reader.lc.model.NotAvailablePacking packing = mPacking;
        java.lang.String castInt = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null packing leaves the total at 0, shown as "0", the same text as a real
                // total of zero.
                if (packing != null) {
                    // read packing.total
                    packingTotal = packing.getTotal();
                }
            // read packing.total.toString()
            castInt = java.lang.String.valueOf(packingTotal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The total is written only when the model was set or everything was invalidated.
            TextViewBindingAdapter.setText(this.totalView, castInt);
        }
    }
    public void setPacking(@Nullable com.norbeto.reader.lc.model.NotAvailablePacking Packing) {
        this.mPacking = Packing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that setVariable maps to the packing.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setPacking((com.norbeto.reader.lc.model.NotAvailablePacking) variable);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a changed total on the same object appears only after
        // setPacking or invalidateAll.
        return false;
    }

}
