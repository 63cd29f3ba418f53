/*
 * Implements the register-linen binding by mapping five layout ids to slots 1 to 5 of a six-slot
 * array, with the CoordinatorLayout root in slot 0, then passing those views up. Variable id 10
 * routes to setRegisterModel. executeBindings has no expressions and only clears the mask that
 * invalidateAll sets.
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
import com.norbeto.reader.lc.register.ui.RegisterViewModel;

/**
 * Register-linen binding; its model setter only keeps the model and no view values are bound.
 */
public class RegisterLinenBindingImpl extends RegisterLinenBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Mapping: btn_scan 1 for the card, scan_icon 2, txt_scan 3, btn_scan_progess 4 and list 5; the
   * constructor's casts depend on these indexes.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.btn_scan, 1);
    viewsWithIds.put(R.id.scan_icon, 2);
    viewsWithIds.put(R.id.txt_scan, 3);
    viewsWithIds.put(R.id.btn_scan_progess, 4);
    viewsWithIds.put(R.id.list, 5);
  }

  @NonNull
  private final CoordinatorLayout root;

  private long dirtyFlags = -1;
  public RegisterLinenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the five mapped ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private RegisterLinenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.root = (CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    // root is the View parameter, which shadows the CoordinatorLayout field.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public void setRegisterModel(@Nullable RegisterViewModel registerModel) {
    this.mRegisterModel = registerModel;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 10 is accepted; other ids return false, and a wrong type throws ClassCastException.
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
      // Sets 0x2, so hasPendingBindings is true until the next pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
