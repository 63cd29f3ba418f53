/*
 * Shows a LinenPacking's tag id in the tagLabel text view under a coordinator-layout root,
 * building on LinenPackingCardBase, which holds tagLabel and mLinenPacking. setPacking and
 * setVariable(4) store the packing, set dirty bit 1 and request a rebind, while invalidateAll sets
 * bit 2. executeBindings clears the flags under the lock and, when either bit is set, writes
 * getTagId into the label, or null when no packing is set.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.LinenPacking;

public class LinenPackingBindingImpl extends LinenPackingCardBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card is found by id (slot 2); the label (slot 1) and the root (slot 0) come
        // from binding tags.
        sViewsWithIds.put(R.id.cardid, 2);
    }

    public LinenPackingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root, label and card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LinenPackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the card first, then the label.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tagLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LinenPacking packing = this.mLinenPacking;
        String packingGetTagId = null;
        // Mask 3 is bit 1 (packing) or bit 2 (invalidateAll). After construction the flags are 2,
        // and 2 & 3 is nonzero, so the label is written, with null, even before any packing is
        // given.
        if ((dirtyFlags & 3L) != 0L) {
            if (packing != null) {
                packingGetTagId = packing.getTagId();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tagLabel, packingGetTagId);
        }

    }

    public void setPacking(@Nullable LinenPacking packing) {
        this.mLinenPacking = packing;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // 4 is the packing property id, the only id setVariable accepts.
        notifyPropertyChanged(4);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 4 returns false and leaves the packing unchanged.
        if (4 == variableId) {
            setPacking((LinenPacking) variable);
        } else {
            variableSet = false;
        }

        return variableSet;


    }


    public void invalidateAll() {
        synchronized (this) {
            // Overwriting drops a pending bit 1, but bit 2 satisfies the same mask 3, so nothing
            // is skipped.
            mDirtyFlags = 2L;
        }

        super.requestRebind();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }


}
