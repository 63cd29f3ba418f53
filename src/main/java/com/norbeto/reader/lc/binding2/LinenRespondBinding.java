/*
 * Base binding for a linen-response row, which holds the LinenRespond model in mLinenRespond for
 * the implementation to read while binding.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.model.LinenRespond;

public abstract class LinenRespondBinding extends ViewDataBinding {
  protected LinenRespond mLinenRespond;

  protected LinenRespondBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
