/*
 * Puts the tag id of a LinenPacking into tagLabel. The two-slot mapped array, built with no id
 * table, holds the root layout at 0 and the label at 1. setLinenPacking records the object in the
 * inherited mLinenPacking, raises bit 0x1, notifies listeners and schedules a rebind.
 * executeBindings then takes the flags, reads getTagId() and writes it to the label.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.reader.lc.model.LinenPacking;

public class LinenPackingTagBinding extends LinenPackingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public LinenPackingTagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LinenPackingTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.tagLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; together with the setter's 0x1 it fills the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (4 == variableId) {
            // Id 4 is the only one handled, and the cast needs a LinenPacking or null.
            setLinenPacking((com.norbeto.reader.lc.model.LinenPacking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinenPacking(@Nullable LinenPacking LinenPacking) {
        this.mLinenPacking = LinenPacking;
        synchronized (this) {
            // Bits are OR-ed in, so a setter call after invalidateAll leaves the flags at 0x3 and
            // one pass serves both.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock, before the model is read, keeps a concurrent setter's new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.norbeto.reader.lc.model.LinenPacking linenPacking = mLinenPacking;
        java.lang.String linenPackingTagId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (linenPacking != null) {
                    // read linenPacking.tagId
                    linenPackingTagId = linenPacking.getTagId();
                }
        }
        // For example, flags of 0x1 after a setter call give 0x1 & 0x3 = 0x1, which is non-zero,
        // so the label is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagLabel, linenPackingTagId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
