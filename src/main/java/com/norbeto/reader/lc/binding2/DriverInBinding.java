/*
 * Declares the binding for the fragment_driver_in layout: a scan card with a progress bar, an icon
 * and status text, plus a RecyclerView list. All of them are public final fields set once in the
 * constructor. The two inflate overloads build the concrete binding from the layout resource.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

public abstract class DriverInBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView btnScan;

  @NonNull
  public final ProgressBar btnScanProgess;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView txtScan;

  /**
   * Parameter names differ from field names: cardView goes to btnScan, progressBar to
   * btnScanProgess, icon to imgScan and statusText to txtScan.
   */
  protected DriverInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ProgressBar progressBar, RecyclerView list, ImageView icon,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = cardView;
    this.btnScanProgess = progressBar;
    this.list = list;
    this.imgScan = icon;
    this.txtScan = statusText;
  }

  @NonNull
  public static DriverInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_in, null, false, component);
  }
}
