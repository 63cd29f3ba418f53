/*
 * Wires the scan card so a tap calls RfidScanFragment.onScanButtonClick. It builds on
 * QaQcFragmentBinding, which supplies the cardView field and the handler variable. setHandler
 * (variable id 2) stores the fragment, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings clears the flags under the lock and, when either bit is set, gives
 * the card a lazily created ScanClickListener bound to the handler, or null when there is none.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.fragments.RfidScanFragment;

public class ScanBindingImpl extends QaQcFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mRoot;
    @Nullable
    private ScanBindingImpl.ScanClickListener mClickListener;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Icon, label, progress bar and list are found by id in slots 2 to 5; the card (slot 1)
        // and the root (slot 0) come from binding tags.
        sViewsWithIds.put(R.id.scan_icon, 2);
        sViewsWithIds.put(R.id.txt_scan, 3);
        sViewsWithIds.put(R.id.btn_scan_progess, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    public ScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root, card, icon, label, progress bar and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass order: card, progress, list, icon, label.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (ProgressBar) bindings[4],
                (RecyclerView) bindings[5], (ImageView) bindings[2], (TextView) bindings[3]);
        mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock so a setHandler arriving mid-pass
            // marks the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RfidScanFragment handler = this.handler;
        ScanBindingImpl.ScanClickListener handlerMToggleScanAndroidViewViewOnClickListener = null;
        // Mask 3 is bit 1 (handler) or bit 2 (invalidateAll). After construction the flags are 2
        // with no handler, so the card's listener is null until setHandler sets bit 1 and a pass
        // binds it.
        if ((dirtyFlags & 3L) != 0L) {
            if (handler != null) {
                if (this.mClickListener == null) {
                    this.mClickListener = new ScanBindingImpl.ScanClickListener();
                }

                // handler is non-null here, so bind returns the shared listener itself.
                handlerMToggleScanAndroidViewViewOnClickListener = this.mClickListener.bind(handler);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.cardView.setOnClickListener(handlerMToggleScanAndroidViewViewOnClickListener);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(@Nullable RfidScanFragment Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // 2 is the handler property id, the only id setVariable accepts.
        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves the handler unchanged.
        if (2 == variableId) {
            setHandler((RfidScanFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;


    }


    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1; bit 2 satisfies the same mask 3.
            mDirtyFlags = 2L;
        }

        super.requestRebind();


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Reusable click adapter holding the fragment; bind returns null for a null fragment so the
     * card gets no listener.
     */
    public static class ScanClickListener implements View.OnClickListener {
        private RfidScanFragment item;

        @Nullable
        public ScanBindingImpl.ScanClickListener bind(RfidScanFragment item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whichever fragment the last bind stored.
            this.item.onScanButtonClick(arg0);
        }
    }


}
