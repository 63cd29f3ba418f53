/*
 * Holds the retag screen's TabLayout and ViewPager and inflates fragment_retag_main through the
 * data binding library. The short inflate overload supplies the default binding component, and
 * both overloads inflate without a parent or attachment, so the caller places the root.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbeto.lcreaderdemo.R;

public abstract class RetagMainBinding extends ViewDataBinding {
  protected RetagMainBinding(Object bindingComponent, View root, int localFieldCount,
      TabLayout tabs, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabs = tabs;
    // The constructor parameter viewPager is stored in the field vpager, matching the view id
    // R.id.vpager.
    this.vpager = viewPager;
  }

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpager;

  @NonNull
  public static RetagMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RetagMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RetagMainBinding>inflateInternal(inflater, R.layout.fragment_retag_main, null, false, component);
  }
}
