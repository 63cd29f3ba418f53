/*
 * Finds six profile views by id, plus the root LinearLayout, in an inflated tree and passes them
 * to ProfileFragmentBinding in the parent's parameter order. The dirty-flag state only marks a
 * pending rebind: invalidateAll sets 0x2, executeBindings clears it without touching any view, and
 * hasPendingBindings reports nonzero. setVariable accepts variable id 10, which it hands to
 * setProfile, and returns false for any other id.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The six ids fill slots 1 to 6. Slot 0 is the root, which is why mapBindings is given a size
    // of 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile, 1);
    sViewsWithIds.put(R.id.scanby, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.email, 4);
    sViewsWithIds.put(R.id.btn_changePW, 5);
    sViewsWithIds.put(R.id.txtverion, 6);
  }

  public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts are ordered to fit the parent's parameters; slot 6 (txtverion) is the versionText
    // argument and slot 2 (scanby) the scanByText one.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // The root layout is bindings[0] and is reached through the inherited rootLayout field, since
    // this class keeps no separate root field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 marks the pending state. Any nonzero value makes hasPendingBindings return
        // true.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // Id 10 is the only variable this binding accepts. Returning false tells the caller the
    // binding has no variable with that id.
    if (10 == variableId) {
      setProfile((com.norbeto.reader.lc.profile.AppViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setProfile(@Nullable final com.norbeto.reader.lc.profile.AppViewModel Value) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
