/*
 * Binds a LinenRespond model into a card with two TextViews, one for the name and one for the
 * total linen count. setLinenRespond, or setVariable with id 4, stores the model, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * mask under the object lock and, when either bit is set, copies the model's name and count into
 * the views.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinenRespondBindingImpl extends LinenRespondBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no id map, mapBindings finds all three views through their binding tags: the card in slot
   * 0, the name in slot 1 and the total in slot 2.
   */
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  private final android.widget.TextView nameText;

  @NonNull
  private final android.widget.TextView totalText;

  /**
   * The starting value -1 sets every bit, so hasPendingBindings reports true until the first pass.
   */
  private long dirtyFlags = -1;
  public LinenRespondBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private LinenRespondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.nameText = (android.widget.TextView) bindings[1];
    this.nameText.setTag(null);
    this.totalText = (android.widget.TextView) bindings[2];
    this.totalText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the mask together under the lock keeps a concurrent setter's bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.norbeto.reader.lc.model.LinenRespond linenRespond = this.mLinenRespond;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxLinenRespondName = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxLinenRespondTotalLinen = null;
    // The total here is a long and stays 0 when no model is set.
    long linenRespondTotalLinen = 0;

    if ((dirtyFlags & 0x3L) != 0) {



      if (linenRespond != null) {
        // read linenRespond.totalLinen
        linenRespondTotalLinen = linenRespond.getTotalLinen();
        // read linenRespond.name
        androidxDatabindingViewDataBindingSafeUnboxLinenRespondName = linenRespond.getName();
      }


        // A count of 250 becomes "250"; a null model leaves the name null and shows "0".
        androidxDatabindingViewDataBindingSafeUnboxLinenRespondTotalLinen = ""+(linenRespondTotalLinen);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, androidxDatabindingViewDataBindingSafeUnboxLinenRespondName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, androidxDatabindingViewDataBindingSafeUnboxLinenRespondTotalLinen);
    }
  }

  /**
   * Storing the model before setting the bit under the lock means a pass that sees the bit, taking
   * the same lock, also sees the new model.
   */
  public void setLinenRespond(@Nullable com.norbeto.reader.lc.model.LinenRespond LinenRespond) {
    this.mLinenRespond = LinenRespond;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted; other ids return false, and a wrong value type throws
    // ClassCastException.
    if (4 == variableId) {
      setLinenRespond((com.norbeto.reader.lc.model.LinenRespond) variable);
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
      // Replaces any pending bits with 0x2, which still falls inside the 0x3 test.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }
}
