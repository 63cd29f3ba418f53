/*
 * Describes the result screen: a status icon, a status label and a toolbar as public view fields,
 * plus four bindable values (message, toolbar title, status text and success flag). The values sit
 * in protected fields with getters and abstract setters. Implementing classes store each value and
 * schedule a rebind that pushes it into the views. inflate builds fragment_result through the data
 * binding library, with the default component when none is given, detached from any parent.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public abstract class ResultBinding extends ViewDataBinding {
  protected ResultBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView statusIcon, TextView statusLabel, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so that the implementing class's setters can write these fields and its binding pass
   * can read them. The getters return the last value set, or null before any set.
   */
  @Nullable
  protected String resultMessage;

  @Nullable
  protected String toolbarTitle;

  @Nullable
  protected String resultStatus;

  /**
   * Boxed so that it can stay null until a value is set. The binding pass treats null as false.
   */
  @Nullable
  protected Boolean success;

  /**
   * Implementations are expected to store the value and schedule a rebind.
   */
  public abstract void setResultStatus(@Nullable final String resultStatus);

  public abstract void setSuccess(@Nullable final Boolean success);

  public abstract void setResultMessage(@Nullable final String resultMessage);

  public abstract void setToolbarTitle(@Nullable final String toolbarTitle);

  @Nullable
  public String getToolbarTitle() {
    return toolbarTitle;
  }

  @Nullable
  public String getResultMessage() {
    return resultMessage;
  }

  @Nullable
  public String getResultStatus() {
    return resultStatus;
  }

  @Nullable
  public Boolean getSuccess() {
    return success;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }
}
