/*
 * Declares the binding for the fragment_discard_result layout, exposing its RecyclerView as rcl
 * and creating instances through inflate.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;

public abstract class DiscardResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcl;

  /**
   * Only stores the RecyclerView that the implementation resolves from the inflated tree; the
   * local field count goes to ViewDataBinding unchanged.
   */
  protected DiscardResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcl = list;
  }

  @NonNull
  public static DiscardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discard_result, null, false, component);
  }
}
