/*
 * Implements the re-tag binding by mapping eight layout ids to slots 1 to 8 of a nine-slot array,
 * with the LinearLayout root in slot 0. The views found are handed to the base constructor.
 * Variable id 10 routes to setTagModel, and executeBindings only clears the dirty mask because no
 * values are bound.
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
import com.norbeto.reader.lc.retag.RetagViewModel;

public class ReTagBindingImpl extends ReTagBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The constructor's casts rely on these numbers: btn_scan 1 for the card, scan_icon 2, txt_scan
   * 3, btn_scan_progess 4, oldtag 5, oldtag_text 6, newtag 7 and newtag_textT_forRetag 8.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.btn_scan, 1);
    viewsWithIds.put(R.id.scan_icon, 2);
    viewsWithIds.put(R.id.txt_scan, 3);
    viewsWithIds.put(R.id.btn_scan_progess, 4);
    viewsWithIds.put(R.id.oldtag, 5);
    viewsWithIds.put(R.id.oldtag_text, 6);
    viewsWithIds.put(R.id.newtag, 7);
    viewsWithIds.put(R.id.newtag_textT_forRetag, 8);
  }

  @NonNull
  private final LinearLayout root;

  private long dirtyFlags = -1;
  public ReTagBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private ReTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order rather than numeric order: 1, 4,
    // 7, 8, 5, 6, 2, 3.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // root is the View parameter, which shadows the LinearLayout field.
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
  public void setTagModel(@Nullable RetagViewModel tagModel) {
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 10 is accepted; a value that is not a RetagViewModel throws ClassCastException.
    if (10 == variableId) {
      setTagModel((RetagViewModel) variable);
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
      // Sets 0x2, which keeps the binding pending until the next pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
