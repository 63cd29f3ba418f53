/*
 * Declares the abstract binding for a settings row. It holds the container, icon and label views,
 * plus the SettingModel a subclass binds into them.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbeto.reader.lc.setting.SettingModel;

/**
 * Base type for the ssetting_item row: the clickable container, the icon and the label, bound to
 * one SettingModel.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @Nullable
  protected SettingModel mItem;

  /**
   * Hands binding setup to ViewDataBinding and stores the three views the subclass looked up; they
   * stay fixed for the life of the binding.
   */
  protected ListItemBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout container, ImageView icon, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }
}
