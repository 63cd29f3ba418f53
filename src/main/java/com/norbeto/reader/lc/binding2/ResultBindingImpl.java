/*
 * Binds four values to the result screen. The message goes to an unexposed TextView, the status
 * string to statusLabel, the title to the toolbar, and the success flag picks the status icon
 * drawable. Each setter stores its value, sets its own dirty bit (message 0x1, title 0x2, status
 * 0x4, success 0x8), notifies listeners and requests a rebind. invalidateAll sets 0x10, which is
 * part of every mask checked in executeBindings. A full invalidation therefore refreshes all four
 * targets, while a single setter refreshes only its own view.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class ResultBindingImpl extends ResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There is no id table. The five slots come from the inflated tree: root 0, toolbar 1, icon 2,
    // message 3, label 4.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  private final TextView resultMessageView;

  public ResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 matches the root and the four bound views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // The tag of each bound view, including those reached through the inherited fields, is cleared
    // after mapping.
    this.statusIcon.setTag(null);
    this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    this.resultMessageView = (android.widget.TextView) bindings[3];
    this.resultMessageView.setTag(null);
    this.statusLabel.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending setter bits with 0x10. Nothing is lost, because
        // 0x10 alone passes every mask in executeBindings.
        mDirtyFlags = 0x10L;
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
    // Each id matches the one its setter passes to notifyPropertyChanged: 8 message, 9 title, 6
    // status, 3 success. A value of the wrong type fails at the cast.
    if (8 == variableId) {
      setResultMessage((String) variable);
    }
    else if (9 == variableId) {
      setToolbarTitle((String) variable);
    }
    else if (6 == variableId) {
      setResultStatus((String) variable);
    }
    else if (3 == variableId) {
      setSuccess((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setResultStatus(@Nullable final String Value) {
    // The field is written before the flag so that the next binding pass reads this value.
    this.resultStatus = Value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setSuccess(@Nullable final Boolean Value) {
    this.success = Value;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setResultMessage(@Nullable final String Value) {
    this.resultMessage = Value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setToolbarTitle(@Nullable final String Value) {
    this.toolbarTitle = Value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so a setter running during the pass
      // sets a new bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied into locals once, so each view is written from one consistent snapshot.
    java.lang.String resultMessage = this.resultMessage;
    java.lang.String toolbarTitle = this.toolbarTitle;
    java.lang.String resultStatus = this.resultStatus;
    java.lang.Boolean success = this.success;
    android.graphics.drawable.Drawable successValueStatusStatusIconAndroidDrawableAnimatedCheckStatusStatusIconAndroidDrawableCloseAni = null;
    boolean successBoolean = false;

    // 0x18 combines the success bit 0x8 with full invalidation 0x10.
    if ((dirtyFlags & 0x18L) != 0) {


      // read success.boolean
      successBoolean = androidx.databinding.ViewDataBinding.safeUnbox(success);
      if((dirtyFlags & 0x18L) != 0) {
        if(successBoolean) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }
        // read success.boolean ? @drawable/animated_check : @drawable/close_ani
        successValueStatusStatusIconAndroidDrawableAnimatedCheckStatusStatusIconAndroidDrawableCloseAni = successBoolean ? androidx.databinding.ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.animated_check) : androidx.databinding.ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.close_ani);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, successValueStatusStatusIconAndroidDrawableAnimatedCheckStatusStatusIconAndroidDrawableCloseAni);
    }
    // 0x11 means the message changed or everything was invalidated. A null message is passed to
    // setText as is.
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultMessageView, resultMessage);
    }
    // 0x14 pairs the status bit with full invalidation.
    if ((dirtyFlags & 0x14L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, resultStatus);
    }
    // 0x12 pairs the title bit with full invalidation. A title never set reaches setTitle as null.
    if ((dirtyFlags & 0x12L) != 0) {
      this.toolbar.setTitle(toolbarTitle);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): resultMessage
  flag 1 (0x2L): toolbarTitle
  flag 2 (0x4L): resultStatus
  flag 3 (0x8L): success
  flag 4 (0x10L): null
  flag 5 (0x20L): success == false
  flag 6 (0x40L): success == true
flag mapping end*/
}
