/*
 * Declares the binding for the fragment_template layout, with a RecyclerView exposed as
 * listTemplate and a SwipeRefreshLayout as swipeRefresh. The two inflate overloads create the
 * concrete binding.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbeto.lcreaderdemo.R;

public abstract class TemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listTemplate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The list parameter is stored as listTemplate; the parameter order decides which array slot
   * reaches each field.
   */
  protected TemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listTemplate = list;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_template, null, false, component);
  }
}
