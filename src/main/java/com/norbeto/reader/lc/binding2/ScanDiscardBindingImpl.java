/*
 * Binds the discard scan layout. The constructor maps seven slots, hands six id-found views to
 * ScanDiscardFragmentBinding, keeps the root, and calls invalidateAll. The dirty flags follow the
 * usual cycle: invalidateAll sets bit 1 and requests a rebind, and executeBindings clears them.
 * Since no values are bound, a pass only resets the flags. setVariable accepts only the view
 * model, which is stored for getViewModel.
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
import com.norbeto.reader.lc.discard.DiscardViewModel;

/**
 * Discard scan binding; the view model is only stored, no view values are bound.
 */
public class ScanDiscardBindingImpl extends ScanDiscardFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Filled in the static block below; mapBindings reads this map on each construction.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // These indexes must match the casts in the constructor.
    viewsWithIds.put(R.id.card, 1);
    viewsWithIds.put(R.id.scan_icon, 2);
    viewsWithIds.put(R.id.txt_scan, 3);
    viewsWithIds.put(R.id.btn_scan_progess, 4);
    viewsWithIds.put(R.id.discard_list, 5);
    viewsWithIds.put(R.id.reasontxt, 6);
  }

  @NonNull
  private final CoordinatorLayout root;

  private long dirtyFlags = -1;
  public ScanDiscardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 7 is the CoordinatorLayout root plus six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private ScanDiscardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's parameter order, which here matches slot order
    // 1 to 6.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.EditText) bindings[6]
        );
    this.root = (CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    // Registers this binding on the root view for DataBindingUtil lookups.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One flag bit is enough, since there are no separate values to track.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until the first executeBindings pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 (viewModel) is handled; any other id returns false.
    if (2 == variableId) {
      // A value of another type fails this cast with a ClassCastException; null is accepted and
      // stored.
      setViewModel((DiscardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DiscardViewModel viewModel) {
    // Stores the model without setting a flag or requesting a rebind, so this call leaves
    // hasPendingBindings unchanged.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; there are no expressions whose values would need writing.
      dirtyFlags = 0;
    }
  }
}
