/*
 * Abstract data-binding base for the count-stock screen. It exposes the scan card, progress bar,
 * list, scan icon and scan text as public fields. It also declares setItem, through which a
 * subclass takes the CountStockFragment that receives scan clicks. The static inflate methods
 * create the binding from the fragment_count_stockk layout.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.countstock.CountStockFragment;

public abstract class FragmentCountStockBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ProgressBar btnScanProgess;

    public final RecyclerView list;

    public final ImageView scanIcon;

    public final TextView txtScan;

    protected CountStockFragment item;

    protected FragmentCountStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, ProgressBar progressBar,
            RecyclerView recyclerView, ImageView scanIcon, TextView scanText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.btnScanProgess = progressBar;
        this.list = recyclerView;
        this.scanIcon = scanIcon;
        this.txtScan = scanText;
    }

    public abstract void setItem(CountStockFragment item);

    public static FragmentCountStockBinding inflate(LayoutInflater inflater) {
        // Passes the default component registered with DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCountStockBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_count_stockk, null, false, component);
    }
}
