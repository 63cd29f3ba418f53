/*
 * Exposes the widgets of fragment_re_serial as public final fields: a card, a progress bar, a
 * new-serial edit text, a new-tag text view, an image and a scan label. It binds no variables.
 * inflate ends in inflateInternal without a parent, so attaching the root is up to the caller.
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

public abstract class ReSerialBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ProgressBar btnScanProgess;
    @NonNull
    public final EditText newserialText;
    @NonNull
    public final TextView newtagTextT;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView txtScan;

    /**
     * appCompatEditText becomes newserialText, appCompatTextView1 becomes newtagTextT,
     * appCompatTextView3 becomes txtScan, and card, progress and imageView keep their names.
     */
    protected ReSerialBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ProgressBar progress, TextView appCompatTextView, EditText appCompatEditText, TextView appCompatTextView1, TextView appCompatTextView2, ImageView imageView, TextView appCompatTextView3) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.btnScanProgess = progress;
        this.newserialText = appCompatEditText;
        this.newtagTextT = appCompatTextView1;
        this.imageView = imageView;
        this.txtScan = appCompatTextView3;
    }

    @NonNull
    public static ReSerialBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReSerialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates fragment_re_serial detached from any parent.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_re_serial, null, false, bindingComponent);
    }


}
