/*
 * Declares the change-URL layout binding: public fields for the URL input and the message text,
 * plus two protected variables, viewModel and strings, that a subclass reads while binding. The
 * abstract setters let the screen supply these. ChangeUrlBindingImpl stores each value, marks a
 * dirty bit and requests a rebind. Inflation goes through inflateInternal on fragment_change_url
 * with no parent and no attach.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lcreader.ui.login.ChangeUrlFragment;
import com.norbeto.reader.lcreader.util.UserPrefs;

public abstract class ChangeUrlBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText baseurl;
    @NonNull
    public final TextView msg;
    /**
     * ChangeUrlBindingImpl.executeBindings reads this to route submit-button clicks to
     * onSaveUrlClick.
     */
    protected ChangeUrlFragment viewModel;
    /**
     * ChangeUrlBindingImpl.executeBindings reads this to fill baseurl with getBaseUrl.
     */
    protected UserPrefs strings;

    /**
     * Argument order is text layout, URL field, message. The URL field becomes baseurl and the
     * message becomes msg.
     */
    protected ChangeUrlBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout linearLayout, TextInputEditText textInputEditText, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.baseurl = textInputEditText;
        this.msg = textView;
    }

    @NonNull
    public static ChangeUrlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangeUrlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // The root is returned unattached because the parent is null and attachToParent is false.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_change_url, null, false, bindingComponent);
    }


    public abstract void setViewModel(@Nullable ChangeUrlFragment viewModel);

    public abstract void setStrings(@Nullable UserPrefs strings);
}
