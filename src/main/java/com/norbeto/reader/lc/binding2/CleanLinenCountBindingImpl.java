/*
 * Binds one CleanLinenCount item to a card row: the item's name and total-linen count go into two
 * TextViews, and its isunregister flag shows or hides the button. setCleanLinenCount, or
 * setVariable with id 4, stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings later takes and clears those bits under the object lock
 * and, when either is set, reads the item and pushes its values into the views.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class CleanLinenCountBindingImpl extends CleanLinenCountBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * R.id.ll maps to slot 4 of the array that mapBindings fills, and the constructor passes that
   * slot to the base class as the LinearLayout.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.ll, 4);
  }

  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  private final android.widget.TextView nameText;

  @NonNull
  private final android.widget.TextView totalText;

  /**
   * Bit 0x1 means the item changed and 0x2 means a full invalidate; the starting value -1 sets
   * every bit, so the binding counts as pending from creation.
   */
  private long dirtyFlags = -1;
  public CleanLinenCountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and returns five slots: the card at 0, the two text views at
    // 1 and 2, the button at 3 and the id-mapped layout at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private CleanLinenCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Clearing the tag removes the binding marker from the layout once the view has been located.
    this.cardView.setTag(null);
    this.nameText = (android.widget.TextView) bindings[1];
    this.nameText.setTag(null);
    this.totalText = (android.widget.TextView) bindings[2];
    this.totalText.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views get the defaults for a null item until one is set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means that a setter running on another thread either
    // lands before the snapshot or leaves its bit set for the next pass, so no change is lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.norbeto.reader.lc.model.CleanLinenCount item = this.item;
    int androidxDatabindingViewDataBindingSafeUnboxItemIsunregister = 0;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemName = null;
    boolean itemIsunregister = false;
    int itemTotalLinen = 0;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemTotalLinen = null;

    // Either bit triggers a read; with a null item the defaults stay: name null, count 0 and
    // isunregister false.
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.totalLinen
        itemTotalLinen = item.getTotalLinen();
        // read item.isunregister
        itemIsunregister = item.getIsunregister();
        // read item.name
        androidxDatabindingViewDataBindingSafeUnboxItemName = item.getName();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(itemIsunregister) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // String concatenation turns the count into decimal text, so 12 becomes "12" and a null
        // item gives "0".
        androidxDatabindingViewDataBindingSafeUnboxItemTotalLinen = ""+(itemTotalLinen);


        // True gives VISIBLE and false gives INVISIBLE, which hides the button but keeps its space
        // in the layout.
        androidxDatabindingViewDataBindingSafeUnboxItemIsunregister = ((itemIsunregister) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, androidxDatabindingViewDataBindingSafeUnboxItemName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, androidxDatabindingViewDataBindingSafeUnboxItemTotalLinen);
      this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemIsunregister);
    }
  }

  /**
   * The item is assigned before the bit is set under the lock, then observers of property 4 are
   * told and a rebind is scheduled.
   */
  public void setCleanLinenCount(@Nullable com.norbeto.reader.lc.model.CleanLinenCount CleanLinenCount) {
    this.item = CleanLinenCount;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only id accepted; any other id returns false, and a value that is not a
    // CleanLinenCount throws ClassCastException.
    if (4 == variableId) {
      setCleanLinenCount((com.norbeto.reader.lc.model.CleanLinenCount) variable);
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
      // Assigning rather than OR-ing replaces a pending 0x1 with 0x2, which the 0x3 test in
      // executeBindings still catches.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor is given zero local fields, so no observed field can ever trigger a
    // rebind.
    return false;
  }
}
