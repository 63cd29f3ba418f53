/*
 * Declares the abstract binding for the template detail layout. It keeps the toolbar and the
 * current TemplateModel, and leaves setTemplate to a subclass. Two inflate methods build the
 * binding through the data-binding runtime.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.TemplateModel;

/**
 * Binding for the template detail screen: a toolbar above the fields of one TemplateModel.
 */
public abstract class TemplateDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @Nullable
  protected TemplateModel mTemplate;

  /**
   * Passes the component, root and observed-field count up, then stores the toolbar view the
   * subclass looked up.
   */
  protected TemplateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setTemplate(@Nullable TemplateModel template);

  @NonNull
  public static TemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_templete_detail with no parent and without attaching, so the caller adds
    // the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_templete_detail, null, false, component);
  }
}
