/*
 * Declares the binding for the fragment_driver_confirm_pin layout: an EditText for the code, six
 * RadioButtons inside a LinearLayout and a confirm MaterialButton, all public final fields. It
 * also holds a nullable DeliveryViewModel in mPinModel, which the implementation's setPinModel
 * writes and getPinModel reads back.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.confirm.DeliveryViewModel;

public abstract class PinConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radio6;

  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final EditText txtotp;

  /**
   * otpText is stored as txtotp, and the radio group arrives as a plain LinearLayout rather than a
   * RadioGroup.
   */
  protected PinConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, RadioButton radio1, RadioButton radio2, RadioButton radio3,
      RadioButton radio4, RadioButton radio5, RadioButton radio6, LinearLayout radioGroup,
      EditText otpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radio6 = radio6;
    this.radioGroup = radioGroup;
    this.txtotp = otpText;
  }

  public abstract void setPinModel(@Nullable DeliveryViewModel pinModel);

  @Nullable
  protected DeliveryViewModel mPinModel;

  /**
   * Returns the model that was last stored, or null before any is set.
   */
  @Nullable
  public DeliveryViewModel getPinModel() {
    return mPinModel;
  }

  @NonNull
  public static PinConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_confirm_pin, null, false, component);
  }
}
