/*
 * Finds the code input, the confirm button and the root LinearLayout in an inflated confirm-PIN
 * tree, and passes the first two to ConfirmPinBinding. No bindable variables are declared, so the
 * dirty-flag state only records whether a rebind is pending. invalidateAll sets bit 0x1 and
 * requests a rebind, executeBindings clears the flags, and hasPendingBindings reports any nonzero
 * value.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class ConfirmPinBindingImpl extends ConfirmPinBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is a slot index in the array that mapBindings fills. Slot 0 is taken by the root,
    // so identified views start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_otp, 1);
    sViewsWithIds.put(R.id.confirm_code_button, 2);
  }

  // views
  @NonNull
  private final LinearLayout root;

  public ConfirmPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 3: the root plus the two identified views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ConfirmPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.norbeto.reader.lc.helper.OtpEditText) bindings[1]
        );
    // Slot 0 is the root. Its tag is cleared before setRootTag links this binding to the root
    // view.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // The binding starts dirty so that the first rebind pass runs executeBindings once.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only resets the flags. It does so under the same lock that
    // invalidateAll and hasPendingBindings use.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
