/*
 * Binds one QaqaRespondItem to a card whose six text views show its code, name, standard packing,
 * count, number packed and mis-linen values. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock. If either bit was set, it reads the item's getters, turns the four int values
 * into strings and writes all six texts.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QaqaItemBindingImpl extends QaqaItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No view is looked up by id. mapBindings fills the seven slots (the root card and six text
    // views) from the inflated tree.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  private final TextView codeText;

  @NonNull
  private final TextView countText;

  @NonNull
  private final TextView misLinenText;

  @NonNull
  private final TextView nameText;

  @NonNull
  private final TextView numPackedText;

  @NonNull
  private final TextView standardPackingText;

  public QaqaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the card at slot 0 and the six text views at slots 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private QaqaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot order follows the layout, not the field order: 1 is code, 2 name, 3 standard packing, 4
    // count, 5 number packed and 6 mis-linen. Changing the layout order means changing these
    // indexes.
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.codeText = (android.widget.TextView) bindings[1];
    this.codeText.setTag(null);
    this.countText = (android.widget.TextView) bindings[4];
    this.countText.setTag(null);
    this.misLinenText = (android.widget.TextView) bindings[6];
    this.misLinenText.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.numPackedText = (android.widget.TextView) bindings[5];
    this.numPackedText.setTag(null);
    this.standardPackingText = (android.widget.TextView) bindings[3];
    this.standardPackingText.setTag(null);
    setRootTag(root);
    // Starting dirty means the first pass writes texts even before setItem is called. With a null
    // item, code and name get null and the four numeric texts show "0".
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 4 matches the id that setItem passes to notifyPropertyChanged, so setting the variable by
    // id and calling setItem directly behave the same.
    if (4 == variableId) {
      setItem((com.norbeto.reader.lc.model.QaqaRespondItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * The reference is stored before the flag is raised, so the next executeBindings, which reads
   * this.item after clearing the flags, sees the new item. The lock guards only the flags.
   */
  public void setItem(@Nullable final com.norbeto.reader.lc.model.QaqaRespondItem Value) {
    this.item = Value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags in one locked step means a setItem arriving during the pass
    // sets a fresh bit and causes another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.norbeto.reader.lc.model.QaqaRespondItem item = this.item;
    java.lang.String itemString = null;
    int itemCount = 0;
    java.lang.String itemString3 = null;
    java.lang.String itemString4 = null;
    int itemStandardPacking = 0;
    java.lang.String itemMisLinenItemString = null;
    java.lang.String itemName = null;
    int itemNumPacked = 0;
    java.lang.String itemCode = null;
    int itemMisLinen = 0;

    // Mask 0x3 covers an item change (0x1) and a full invalidation (0x2). If neither is set, no
    // getter is called.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves the defaults: 0 for the ints and null for code and name. For example,
        // an item with count 12 and code "A1" yields countText "12" and codeText "A1".
        if (item != null) {
          // read item.count
          itemCount = item.getCount();
          // read item.standardPacking
          itemStandardPacking = item.getStandardPacking();
          // read item.misLinen
          itemMisLinen = item.getMisLinen();
          // read item.name
          itemName = item.getName();
          // read item.numPacked
          itemNumPacked = item.getNumPacked();
          // read item.code
          itemCode = item.getCode();
        }


        // read String.valueOf(item.count)
        itemString = java.lang.String.valueOf(itemCount);
        // read String.valueOf(item.standardPacking)
        itemString4 = java.lang.String.valueOf(itemStandardPacking);
        // read String.valueOf(item.misLinen)
        itemMisLinenItemString = java.lang.String.valueOf(itemMisLinen);
        // read String.valueOf(item.numPacked)
        itemString3 = java.lang.String.valueOf(itemNumPacked);
    }
    // The same mask gates the writes. All six texts are refreshed together because the item is
    // tracked as a whole, not field by field.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, itemCode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.misLinenText, itemMisLinenItemString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numPackedText, itemString3);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standardPackingText, itemString4);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
  flag 1 (0x2L): null
  flag mapping end*/
}
