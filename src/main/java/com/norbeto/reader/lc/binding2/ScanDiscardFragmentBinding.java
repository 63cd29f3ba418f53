/*
 * Declares the abstract binding for the discard scan layout. It exposes six views the subclass
 * finds in the inflated layout and keeps a DiscardViewModel, set through setViewModel and read
 * through getViewModel. Two inflate methods build the binding from scan_discard_fragment through
 * the data-binding runtime.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.norbeto.reader.lc.discard.DiscardViewModel;

/**
 * Binding for the discard scan layout: scan card, icon, label, progress bar, reason text and the
 * list of scanned linens.
 */
public abstract class ScanDiscardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final ProgressBar btnScanProgess;

  @NonNull
  public final RecyclerView discardList;

  @NonNull
  public final EditText reasontxt;

  @Nullable
  protected DiscardViewModel mViewModel;

  /**
   * Subclasses must pass the six views in this parameter order; the distinct field types catch
   * most swaps at compile time.
   */
  protected ScanDiscardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ImageView scanIcon, TextView txtScan, ProgressBar btnScanProgess,
      RecyclerView discardList, EditText reasontxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.scanIcon = scanIcon;
    this.txtScan = txtScan;
    this.btnScanProgess = btnScanProgess;
    this.discardList = discardList;
    this.reasontxt = reasontxt;
  }

  public abstract void setViewModel(@Nullable DiscardViewModel viewModel);

  @Nullable
  public DiscardViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ScanDiscardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanDiscardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // where it belongs.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scan_discard_fragment, null, false, component);
  }
}
