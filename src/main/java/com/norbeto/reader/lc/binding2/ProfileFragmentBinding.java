/*
 * Holds typed references to the profile screen's change-password button, email and name texts,
 * root layout, profile image and scanned-by text. It declares setProfile, which subclasses
 * implement to accept an AppViewModel. The constructor receives the views in a fixed parameter
 * order that subclasses must follow when casting from their bindings array. inflate creates
 * profile_fragment through the data binding library, using the default component when none is
 * given, without a parent or attachment.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.profile.AppViewModel;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton changePasswordButton, TextView emailText, TextView nameText,
      LinearLayout rootLayout, ImageView profileImage, TextView versionText, TextView scanByText) {
    // The base class receives the component, the root and the count of observed fields before the
    // view references are stored.
    super(bindingComponent, root, localFieldCount);
    this.changePasswordButton = changePasswordButton;
    this.emailText = emailText;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.scanByText = scanByText;
  }

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView scanByText;

  /**
   * Lets the data binding machinery hand this screen an AppViewModel. What that does to the views
   * is left to the implementing class.
   */
  public abstract void setProfile(@Nullable AppViewModel profile);

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }
}
