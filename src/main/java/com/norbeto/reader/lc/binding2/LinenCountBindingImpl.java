/*
 * Shows the tag id of a LinenCountWithTag in countView. setLinenCount stores the object, raises
 * bit 0x1, notifies listeners and schedules a rebind. executeBindings then takes and clears the
 * flags under the lock, reads getTagId() and writes the result to the text view. Views come from a
 * two-slot array with no id table: the root at 0 and the text view at 1.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.reader.lc.model.LinenCountWithTag;

public class LinenCountBindingImpl extends LinenCountBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public LinenCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LinenCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        // Clears the lookup tag on the text view once the superclass holds it.
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, yet the 0x3 mask in executeBindings still matches it, so a
            // full invalidation rewrites the text even if no object was ever set.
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
            setLinenCount((com.norbeto.reader.lc.model.LinenCountWithTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinenCount(@Nullable LinenCountWithTag LinenCount) {
        this.mLinenCount = LinenCount;
        synchronized (this) {
            // OR-ing keeps a 0x2 still pending from invalidateAll instead of overwriting it.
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
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass raises a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbeto.reader.lc.model.LinenCountWithTag linenCount = mLinenCount;
        java.lang.String linenCountTagId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object, linenCountTagId stays null, and that null is what setText
                // receives.
                if (linenCount != null) {
                    // read linenCount.tagId
                    linenCountTagId = linenCount.getTagId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, linenCountTagId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
