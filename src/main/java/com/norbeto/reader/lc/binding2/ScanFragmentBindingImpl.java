/*
 * Builds the driver-in scan binding. The constructor maps six slots (the root plus five views
 * found by id), passes the five views to DriverInBinding, keeps the root CoordinatorLayout, and
 * calls invalidateAll. Its flag cycle has a single bit: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.lcreaderdemo.R;

/**
 * Driver in scan layout. It has no binding expressions or variables, so all views are located by
 * id.
 */
public class ScanFragmentBindingImpl extends DriverInBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. These indexes must match the casts in the private constructor
     * and stay below the array size of 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_scan, 1);
        sViewsWithIds.put(R.id.img_scan, 2);
        sViewsWithIds.put(R.id.txt_scan, 3);
        sViewsWithIds.put(R.id.btn_scan_progess, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public ScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0 and the five id-mapped views in 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the DriverInBinding constructor, not the index order.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used on the root before this binding is stored on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value of mDirtyFlags with bit 0 alone.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, which matches the count of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass, since nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
