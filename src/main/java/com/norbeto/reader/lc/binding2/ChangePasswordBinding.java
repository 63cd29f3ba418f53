/*
 * Exposes the four widgets of the change-password layout (current, new and confirm password fields
 * plus the save button) as public final fields, and inflates that layout through the data binding
 * library. Both inflate overloads end in ViewDataBinding.inflateInternal with no parent and
 * attachToParent false, so the caller must add the returned root view to a container itself. A
 * subclass such as ChangePasswordBindingImpl looks the widgets up and hands them to the protected
 * constructor.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText confirmPassword;
    @NonNull
    public final EditText currentPassword;
    @NonNull
    public final EditText newPassword;
    @NonNull
    public final MaterialButton saveButton;

    /**
     * localFieldCount goes straight to ViewDataBinding; ChangePasswordBindingImpl passes 0 because
     * it observes no fields.
     */
    protected ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount, EditText confirmPassword, EditText currentPassword, EditText newPassword, MaterialButton saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.confirmPassword = confirmPassword;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.saveButton = saveButton;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Falls back to whatever default component DataBindingUtil holds, which may be null.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_change_password, null, false, bindingComponent);
    }


}
