/*
 * Abstract binding for the driver_out_fragment layout that exposes final references to a card, a
 * progress bar, a list, an icon and a label, and makes subclasses accept a DeliveryViewModel
 * through setHandler. The static inflate methods create the concrete subclass through the data
 * binding library. The protected constructor is where that subclass hands over the views it found.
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
import com.norbeto.reader.lc.confirm.DeliveryViewModel;

public abstract class DriverOutBinding extends ViewDataBinding {
    @NonNull
    public static DriverOutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the library's default component, so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DriverOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attach is false, so the caller must add the returned root to a
        // view hierarchy itself.
        return ViewDataBinding.<DriverOutBinding>inflateInternal(inflater, R.layout.driver_out_fragment, null, false, component);
    }

    protected DriverOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, ProgressBar progressBar, RecyclerView recyclerView,
            ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.btnScanProgess = progressBar;
        this.list = recyclerView;
        this.icon = icon;
        this.txtScan = label;
    }

    public abstract void setHandler(@Nullable DeliveryViewModel handler);

    public final MaterialCardView cardView;
    public final ProgressBar btnScanProgess;
    public final RecyclerView list;
    public final ImageView icon;
    public final TextView txtScan;
}
