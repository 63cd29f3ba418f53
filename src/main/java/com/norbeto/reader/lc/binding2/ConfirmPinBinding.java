/*
 * Holds typed references to the confirm-PIN screen's confirm button and code input, and inflates
 * that screen's layout through the data binding library. The single-argument inflate supplies the
 * library's default binding component to the deprecated overload. That overload inflates
 * fragment_confirm_pin with no parent and without attaching, so the caller must place the returned
 * binding's root itself.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.helper.OtpEditText;

public abstract class ConfirmPinBinding extends ViewDataBinding {
  /**
   * Subclasses pass views they have already found in the inflated tree. Both fields are final, so
   * the references stay fixed for the life of the binding.
   */
  protected ConfirmPinBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton confirmButton, OtpEditText otpInput) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.otpInput = otpInput;
  }

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final OtpEditText otpInput;

  @NonNull
  public static ConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmPinBinding>inflateInternal(inflater, R.layout.fragment_confirm_pin, null, false, component);
  }
}
