/*
 * Finds a scan button card, scan icon, scan label, progress bar and RecyclerView by id, plus the
 * root CoordinatorLayout, in an inflated tree. It hands the five views to PackingFragmentBinding
 * and keeps the root locally. setVariable accepts variable id 10, passing it to setScanItem as a
 * PackingViewModel, and returns false for other ids. The dirty word only marks a pending rebind:
 * invalidateAll sets 0x2, executeBindings clears it, and hasPendingBindings reports nonzero.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class ScanListBindingImpl extends PackingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The five ids fill slots 1 to 5 and the root takes slot 0, hence the size 6 below.
        sViewsWithIds.put(R.id.btn_scan, 1);
        sViewsWithIds.put(R.id.scan_icon, 2);
        sViewsWithIds.put(R.id.txt_scan, 3);
        sViewsWithIds.put(R.id.btn_scan_progess, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public ScanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order: card 1,
        // progress 4, list 5, icon 2, label 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used. Any nonzero value counts as a pending rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the only accepted variable. A value that is not a PackingViewModel fails at the
        // cast.
        if (10 == variableId) {
            setScanItem((com.norbeto.reader.lc.hotelselect.PackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScanItem(@Nullable com.norbeto.reader.lc.hotelselect.PackingViewModel ScanItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags under the shared lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
