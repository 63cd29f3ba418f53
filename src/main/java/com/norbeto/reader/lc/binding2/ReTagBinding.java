/*
 * Declares the binding for the re__tag_fragment layout: a scan card with a progress bar, an icon
 * and text, plus two TextViews and an EditText, all exposed as public final fields. setTagModel is
 * left abstract for the implementation, and the inflate overloads build the binding from the
 * layout resource.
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

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.retag.RetagViewModel;

public abstract class ReTagBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView newTagView;

  @NonNull
  public final TextView newTagTextView;

  @NonNull
  public final EditText oldTagEdit;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView scanText;

  /**
   * The parameter order decides which slot of the implementation's array reaches each field, so a
   * reorder here needs the matching change in ReTagBindingImpl's super call.
   */
  protected ReTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ProgressBar progressBar, TextView newTagView,
      TextView newTagTextView, TextView oldTagView, EditText oldTagEdit, ImageView scanIcon,
      TextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.newTagView = newTagView;
    this.newTagTextView = newTagTextView;
    this.oldTagEdit = oldTagEdit;
    this.scanIcon = scanIcon;
    this.scanText = scanText;
  }

  public abstract void setTagModel(@Nullable RetagViewModel tagModel);

  @NonNull
  public static ReTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.re__tag_fragment, null, false, component);
  }
}
