/*
 * Concrete binding for the count-linen dialog, which binds no variables. It only locates the
 * toolbar and list and clears the root's tag. It also tracks a single dirty bit, so
 * hasPendingBindings reports work until the first executeBindings runs.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;

public class CountLinenDialogBindingImpl extends CountLinenDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The toolbar and list are found by id at indices 1 and 2, and index 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.rcl, 2);
    }

	private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public CountLinenDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountLinenDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here: any non-zero value makes hasPendingBindings return
                // true until executeBindings clears it.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id, and no value is stored because the layout has no variables.
        return variableSet;
    }

    // Runs the pending bindings; this layout has none.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no bound views to update.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
