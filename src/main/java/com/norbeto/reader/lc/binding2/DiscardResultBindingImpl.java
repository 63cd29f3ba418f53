/*
 * Concrete binding for the discard-result layout that only locates views: mapBindings finds the
 * FrameLayout root in slot 0 and the RecyclerView in slot 1. No expressions are bound, so
 * executeBindings just resets the dirty mask that invalidateAll sets.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class DiscardResultBindingImpl extends DiscardResultBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // R.id.rcl maps to slot 1, which the constructor casts and passes up as the RecyclerView.
    viewsWithIds.put(R.id.rcl, 1);
  }

  @NonNull
  private final FrameLayout root;

  /**
   * The starting value -1 keeps hasPendingBindings true until the first executeBindings; after
   * that, invalidateAll uses 1.
   */
  private long dirtyFlags = -1;
  public DiscardResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private DiscardResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    // Here root is the constructor parameter, which shadows the FrameLayout field, so the View
    // passed in gets the tag.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, clearing the mask under the lock is all that a pass does.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
