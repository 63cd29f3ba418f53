/*
 * Implements the template binding by mapping swipeRefresh to slot 1 and list_template to slot 2 of
 * a three-slot array, with the FrameLayout root at slot 0, and passing both views to the base
 * constructor. Variable id 10 routes to setRegisterModel. executeBindings has nothing to bind and
 * only clears the dirty mask.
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
import com.norbeto.reader.lc.register.ui.RegisterViewModel;

public class TemplateBindingImpl extends TemplateBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // The constructor casts slot 1 to SwipeRefreshLayout and slot 2 to RecyclerView, so these
    // numbers must stay in step with it.
    viewsWithIds.put(R.id.swipeRefresh, 1);
    viewsWithIds.put(R.id.list_template, 2);
  }

  @NonNull
  private final FrameLayout root;

  private long dirtyFlags = -1;
  public TemplateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private TemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The list in slot 2 comes first, because the base constructor takes the RecyclerView before
    // the SwipeRefreshLayout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  public void setRegisterModel(@Nullable RegisterViewModel registerModel) {
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 10 is accepted; a value that is not a RegisterViewModel throws ClassCastException.
    if (10 == variableId) {
      setRegisterModel((RegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
