/*
 * Abstract binding for the fragment_qaqc layout with the same five scan views as DriverOutBinding
 * (a card, a progress bar, a list, an icon and a label), plus an RfidScanFragment handler.
 * Subclasses implement setHandler, and getHandler returns the protected handler field. The static
 * inflate methods create the concrete subclass through the data binding library.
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
import com.norbeto.reader.lc.fragments.RfidScanFragment;

public abstract class QaQcFragmentBinding extends ViewDataBinding {
    @NonNull
    public static QaQcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QaQcFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller places the root view.
        return ViewDataBinding.<QaQcFragmentBinding>inflateInternal(inflater, R.layout.fragment_qaqc, null, false, component);
    }

    protected QaQcFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, ProgressBar progressBar, RecyclerView recyclerView,
            ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.btnScanProgess = progressBar;
        this.list = recyclerView;
        this.icon = icon;
        this.txtScan = label;
    }

    public abstract void setHandler(@Nullable RfidScanFragment handler);

    @Nullable
    public RfidScanFragment getHandler() {
        return handler;
    }

    public final MaterialCardView cardView;
    public final ProgressBar btnScanProgess;
    public final RecyclerView list;
    public final ImageView icon;
    public final TextView txtScan;
    /**
     * Only this class and its subclasses can assign it, and until then getHandler returns null.
     */
    protected RfidScanFragment handler;
}
