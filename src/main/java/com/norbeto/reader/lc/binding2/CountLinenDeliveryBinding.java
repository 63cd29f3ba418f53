/*
 * Exposes the RecyclerView of the count-linen-delivery layout as rcl, and inflates
 * fragment_count_linen_delivery_in through the data binding library. The short inflate overload
 * passes the default binding component, and both overloads inflate without a parent or attachment.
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

public abstract class CountLinenDeliveryBinding extends ViewDataBinding {
  protected CountLinenDeliveryBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    // The constructor argument named list is what ends up in rcl, so subclasses must pass the view
    // mapped for R.id.rcl here.
    this.rcl = list;
  }

  @NonNull
  public final RecyclerView rcl;

  @NonNull
  public static CountLinenDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountLinenDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountLinenDeliveryBinding>inflateInternal(inflater, R.layout.fragment_count_linen_delivery_in, null, false, component);
  }
}
