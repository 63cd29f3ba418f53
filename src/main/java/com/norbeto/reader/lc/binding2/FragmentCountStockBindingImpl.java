/*
 * Binds a CountStockFragment to the count-stock screen by routing clicks on the scan card to the
 * fragment's onScanClick. setItem records the fragment and sets bit 0 of dirtyFlags.
 * executeBindings then clears the flags under the lock and either sets or removes the card's click
 * listener. One OnClickListenerImpl is created lazily and reused, and bindItem swaps the fragment
 * it forwards to.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.countstock.CountStockFragment;

public class FragmentCountStockBindingImpl extends FragmentCountStockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_icon, 2);
        sViewsWithIds.put(R.id.txt_scan, 3);
        sViewsWithIds.put(R.id.btn_scan_progess, 4);
        // Four views are found by id at indices 2 to 5. The root layout (0) and the card (1) are
        // found through layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.list, 5);
    }

	private final LinearLayout rootLayout;
	private  OnClickListenerImpl onClickListener;

    // Bit 0 marks a new item, bit 1 a full rebind.
    private long dirtyFlags = -1;

    public FragmentCountStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has six slots: the root, the card and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCountStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2, matching the id setItem passes to notifyPropertyChanged.
        // Other ids leave the binding untouched and return false.
        if (2 == variableId) {
            setItem((CountStockFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CountStockFragment Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Runs the pending bindings: wires the scan card to the item's click handler.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener itemOnScanClick = null;
        CountStockFragment item = this.item;

        // With a null item no listener is built, so itemOnScanClick stays null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            OnClickListenerImpl listener = onClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                onClickListener = listener;
            }
            // bindItem replaces the fragment inside the shared listener, so after each rebind the
            // card forwards to the latest bound item.
            itemOnScanClick = listener.bindItem(item);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null argument removes the card's click listener, so after setItem(null) and a
            // rebind, taps on the card reach no handler.
            this.cardView.setOnClickListener(itemOnScanClick);
        }
    }

    /**
     * Forwarding listener that holds one fragment reference and passes each click, together with
     * the clicked view, to that fragment's onScanClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CountStockFragment item;

            @Override
            public void onClick(View arg0) { 
                        item.onScanClick(arg0); 
            }
        public OnClickListenerImpl bindItem(CountStockFragment item) { this.item = item;
                    // Returning null for a null item lets the caller pass the result straight to
                    // setOnClickListener to clear the listener.
                    return ((item) == null) ? null : this; }
    }
}
