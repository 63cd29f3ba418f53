/*
 * Declares the binding for fragment_qaqc_single. It provides public fields for the scan card,
 * progress bar, list, scan icon and scan label, plus a protected ScanPackingFragment variable that
 * the subclass uses for card clicks. setItem is left to QaqcSingleBindingImpl, which stores the
 * fragment and requests a rebind. getItem returns whatever was last set, or null before any call.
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
import com.norbeto.reader.lc.fragments.ScanPackingFragment;

public abstract class QaqcSingleBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ProgressBar btnScanProgess;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final TextView txtScan;
    /**
     * QaqcSingleBindingImpl.executeBindings reads this to route card taps to toggleScan.
     */
    protected ScanPackingFragment item;

    /**
     * Arguments map in order to cardView, btnScanProgess, list, scanIcon and txtScan.
     */
    protected QaqcSingleBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ProgressBar progressBar, RecyclerView recyclerView, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.btnScanProgess = progressBar;
        this.list = recyclerView;
        this.scanIcon = icon;
        this.txtScan = label;
    }

    public static QaqcSingleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QaqcSingleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates fragment_qaqc_single detached; the caller attaches the root.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_qaqc_single, null, false, bindingComponent);
    }


    public abstract void setItem(@Nullable ScanPackingFragment item);

    @Nullable
    public ScanPackingFragment getItem() {
        return item;
    }


}
