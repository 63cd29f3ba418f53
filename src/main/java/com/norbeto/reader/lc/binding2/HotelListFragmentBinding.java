/*
 * Binding for the hotel-select fragment layout, whose root FrameLayout holds a SwipeRefreshLayout
 * and the hotel RecyclerView; both are found by id and exposed through HotelSelectFragmentBinding.
 * It binds no data: executeBindings only clears the dirty flags, and the PackingViewModel passed
 * under variable id 10 is accepted and dropped. The dirty state is still kept, so
 * hasPendingBindings reports true after construction or invalidateAll until the next pass.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.hotelselect.PackingViewModel;

public class HotelListFragmentBinding extends HotelSelectFragmentBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        // swipeRefresh goes to slot 1 and hotelList to slot 2; the tagged root fills slot 0, for 3
        // slots in all.
        sViewsWithIds.put(R.id.hotelList, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    // State
    private long mDirtyFlags = -1L;

    public HotelListFragmentBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HotelListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list first (slot 2) and then the refresh layout (slot 1), so
        // the slot order differs from the parameter order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does; without it hasPendingBindings would stay true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // the variable is accepted but not bound to any view
    public void setHotelListState(@Nullable PackingViewModel HotelListState) {
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 returns true even though nothing is bound, so callers that set the variable by id
        // see success.
        if (10 == variableId) {
            setHotelListState((PackingViewModel) variable);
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
            // Sets a non-zero flag, so a rebind is requested even though no view changes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
