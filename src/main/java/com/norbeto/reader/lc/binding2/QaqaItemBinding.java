/*
 * Base for a list-item binding that keeps the current QaqaRespondItem in the protected item field.
 * Subclasses write that field in their setter and read it when binding views.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.QaqaRespondItem;

public abstract class QaqaItemBinding extends ViewDataBinding {
  protected QaqaItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Nullable
  protected QaqaRespondItem item;
}
