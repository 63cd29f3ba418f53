/*
 * Binds a title string into the hotel selection toolbar as "<title> Request". setTitle stores the
 * string and sets bit 0 of dirtyFlags, and invalidateAll sets bit 1. executeBindings takes and
 * clears both bits under the lock, then sets the toolbar title when either bit was set.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;

public class FragmentSelectHotelBindingImpl extends FragmentSelectHotelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newRequest, 2);
        // The button and list are found by id at indices 2 and 3. The root (0) and toolbar (1)
        // come from layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.rcl, 3);
    }

	private final CoordinatorLayout rootLayout;

    // Bit 0 marks a new title, bit 1 a full rebind.
    private long dirtyFlags = -1;

    public FragmentSelectHotelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectHotelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // A full rebind at construction sets the toolbar text even if setTitle is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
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
        // Only variable id 9 is handled, the same id setTitle reports to notifyPropertyChanged.
        if (9 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Runs the pending bindings: shows the title with a " Request" suffix in the toolbar.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while holding the lock keeps a concurrent setTitle from being lost, because
            // that setter sets its bit again after this copy is taken.
            this.dirtyFlags = 0;
        }
        String toolbarTitle = null;
        String title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: "Laundry" gives "Laundry Request". A null title gives "null Request",
                // since string concatenation writes null as text.
                toolbarTitle = title + " Request";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(toolbarTitle);
        }
    }
}
