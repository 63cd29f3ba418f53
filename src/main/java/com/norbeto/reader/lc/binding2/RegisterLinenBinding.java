/*
 * Declares the binding for register_linen_fragment: a scan card with a progress bar, an icon and
 * text, plus a RecyclerView list, all public final fields. It also keeps a nullable
 * RegisterViewModel in mRegisterModel, which the implementation's setRegisterModel writes and
 * getRegisterModel returns.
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
import com.norbeto.reader.lc.register.ui.RegisterViewModel;

public abstract class RegisterLinenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView scanText;

  @Nullable
  protected RegisterViewModel mRegisterModel;

  /**
   * The parameter order fixes which array slot from the implementation reaches each field;
   * cardView, progressBar, list, scanIcon and scanText are stored as passed.
   */
  protected RegisterLinenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ProgressBar progressBar, RecyclerView list, ImageView scanIcon,
      TextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.list = list;
    this.scanIcon = scanIcon;
    this.scanText = scanText;
  }

  public abstract void setRegisterModel(@Nullable RegisterViewModel registerModel);

  @Nullable
  public RegisterViewModel getRegisterModel() {
    return mRegisterModel;
  }

  @NonNull
  public static RegisterLinenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterLinenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.register_linen_fragment, null, false, component);
  }
}
