/*
 * Wires the QA/QC single-scan card so a tap calls ScanPackingFragment.toggleScan. setItem
 * (variable id 2) stores the fragment, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings snapshots and clears the flags under the lock. When either bit is
 * set, it gives the card a QaqcClickListener bound to the fragment, or null when none is set. One
 * listener object is created lazily and reused across passes.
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
import com.norbeto.reader.lc.fragments.ScanPackingFragment;

public class QaqcSingleBindingImpl extends QaqcSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mRoot;
    @Nullable
    private QaqcSingleBindingImpl.QaqcClickListener mClickListener;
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

    public QaqcSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: root, card, icon, label, progress bar and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QaqcSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass order: card, progress, list, icon, label.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (ProgressBar) bindings[4], (RecyclerView) bindings[5], (ImageView) bindings[2], (TextView) bindings[3]);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScanPackingFragment item = this.item;
        QaqcSingleBindingImpl.QaqcClickListener itemMToggleScanAndroidViewViewOnClickListener = null;
        // Mask 3 is bit 1 (item) or bit 2 (invalidateAll). After construction the flags are 2 with
        // no item, so the card's listener is set to null; a later setItem makes the flags 1 and
        // binds the listener.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                if (this.mClickListener == null) {
                    this.mClickListener = new QaqcSingleBindingImpl.QaqcClickListener();
                }

                // item is non-null here, so bind returns the shared listener itself.
                itemMToggleScanAndroidViewViewOnClickListener = this.mClickListener.bind(item);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.cardView.setOnClickListener(itemMToggleScanAndroidViewViewOnClickListener);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable ScanPackingFragment Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // 2 is the item property id, matching setVariable.
        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((ScanPackingFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;


    }


    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1; bit 2 satisfies the same mask, so the item is still
            // applied.
            mDirtyFlags = 2L;
        }

        super.requestRebind();


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public static class QaqcClickListener implements View.OnClickListener {
        private ScanPackingFragment item;

        @Nullable
        public QaqcSingleBindingImpl.QaqcClickListener bind(ScanPackingFragment item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whichever fragment the last bind stored.
            this.item.toggleScan(arg0);
        }
    }


}
