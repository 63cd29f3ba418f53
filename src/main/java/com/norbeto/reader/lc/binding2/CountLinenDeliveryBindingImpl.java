/*
 * Locates the RecyclerView and the root CoordinatorLayout in an inflated count-linen-delivery tree
 * and passes the list to CountLinenDeliveryBinding. There are no bindable values, so the only
 * state is a dirty word. invalidateAll sets it to 0x1 and requests a rebind, executeBindings
 * zeroes it, and hasPendingBindings is true while it is nonzero.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class CountLinenDeliveryBindingImpl extends CountLinenDeliveryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the list; slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.rcl, 1);
  }

  // views
  @NonNull
  private final CoordinatorLayout root;

  public CountLinenDeliveryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 2 covers the root and the single identified view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CountLinenDeliveryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The root's tag is cleared, then setRootTag associates this binding with it.
    this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // The first pass is forced so that the binding begins in a consistent, bound state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, executing only clears the pending state under the shared
    // lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
