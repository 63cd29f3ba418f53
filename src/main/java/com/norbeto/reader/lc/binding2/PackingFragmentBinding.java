/*
 * Exposes the widgets of the packing_fragment layout (a card, a progress bar, a RecyclerView, an
 * icon and a text view) as public final fields, with no bound variables. The inflate overloads end
 * in inflateInternal with no parent and no attach, so the caller adds the root to a container. A
 * subclass supplies the looked-up views to the protected constructor.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

public abstract class PackingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ProgressBar btnScanProgess;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView txtScan;

    /**
     * Arguments come in card, progress, list, icon, title order; progress is stored as
     * btnScanProgess and title as txtScan.
     */
    protected PackingFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ProgressBar progress, RecyclerView list, ImageView icon, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.btnScanProgess = progress;
        this.list = list;
        this.icon = icon;
        this.txtScan = title;
    }

    @NonNull
    public static PackingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PackingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.packing_fragment, null, false, bindingComponent);
    }


}
