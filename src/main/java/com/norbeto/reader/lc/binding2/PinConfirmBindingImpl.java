/*
 * Implements the PIN-confirm binding by mapping layout ids to slots and passing the views it finds
 * to the base class. The nine ids take slots 1 to 9 of a ten-slot array, with the LinearLayout
 * root at slot 0. Variable id 10 routes to setPinModel, and executeBindings has no expressions, so
 * it only clears the dirty mask.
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
import com.norbeto.reader.lc.confirm.DeliveryViewModel;

/**
 * PIN confirm binding; its model setter only stores the model and no view values are bound.
 */
public class PinConfirmBindingImpl extends PinConfirmBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The slot numbers must match the indexes the constructor reads: txtotp 1, radiogroup 2, radio1
   * to radio6 in slots 3 to 8, and confirm_code_button 9.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.txtotp, 1);
    viewsWithIds.put(R.id.radiogroup, 2);
    viewsWithIds.put(R.id.radio1, 3);
    viewsWithIds.put(R.id.radio2, 4);
    viewsWithIds.put(R.id.radio3, 5);
    viewsWithIds.put(R.id.radio4, 6);
    viewsWithIds.put(R.id.radio5, 7);
    viewsWithIds.put(R.id.radio6, 8);
    viewsWithIds.put(R.id.confirm_code_button, 9);
  }

  @NonNull
  private final LinearLayout root;

  private long dirtyFlags = -1;
  public PinConfirmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 10 is one more than the highest mapped index, 9, leaving slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private PinConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // root here is the View parameter, which shadows the LinearLayout field of the same name.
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
  public void setPinModel(@Nullable DeliveryViewModel pinModel) {
    this.mPinModel = pinModel;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 10 is accepted; a value that is not a DeliveryViewModel throws ClassCastException.
    if (10 == variableId) {
      setPinModel((DeliveryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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

  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2, so hasPendingBindings stays true until the next executeBindings clears it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
