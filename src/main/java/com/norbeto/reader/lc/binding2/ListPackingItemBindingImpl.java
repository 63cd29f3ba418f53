/*
 * Binds one ListPacking to a card row: the hotel name goes in one text view and a scanned/expected
 * count in another. The constructor maps five slots and keeps the card and both texts. It passes
 * the LinearLayout and the remove button to the parent, then calls invalidateAll. setItem and
 * invalidateAll mark bits of mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears the bits and rewrites both texts.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

/**
 * Shows the hotel of a ListPacking and its scanned count against its linen count; slot 4 is the
 * remove button held by the parent.
 */
public class ListPackingItemBindingImpl extends ListPackingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are fixed here and must match the casts in the private constructor.
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.rebtn, 4);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView hotelView;
    @NonNull
    private final TextView countView;

    // State: bit 0 = item changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public ListPackingItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Five slots: 0 to 2 are the card and the two texts, and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListPackingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageButton) bindings[4]
        );
        // Slot 0 holds the root card; the private fields below are reachable only inside this
        // class.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.hotelView = (TextView) bindings[1];
        this.hotelView.setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        setRootTag(root);
        // Runs the first bind, so a row shown before setItem gets a null hotel name and the count
        // "0/0".
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setItem that arrives during
            // binding schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHotelName = null;
        int itemTotalScan = 0;
        int itemLinenNum = 0;
        java.lang.String countText = null;
        // Reads mItem once, so both texts come from the same item.
        com.norbeto.reader.lc.model.ListPacking item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the name stays null and both counts stay 0.
                if (item != null) {
                    // read item.hotel.name
                    itemHotelName = item.getHotel().getName();
                    // read item.totalScan
                    itemTotalScan = item.getTotalScan();
                    // read item.linenNum
                    itemLinenNum = item.getLinenNum();
                }
            // Scanned over expected, e.g. "8/10" for 8 of the packing's 10 linens.
            countText = "" + itemTotalScan + "/" + itemLinenNum;
        }
        // Both texts are rewritten for either bit, because there is only one variable.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.hotelView, itemHotelName);
            TextViewBindingAdapter.setText(this.countView, countText);
        }
    }
    public void setItem(@Nullable com.norbeto.reader.lc.model.ListPacking Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in bit 0, so a pending bit 1 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((com.norbeto.reader.lc.model.ListPacking) variable);
        }
        else {
            // Any id other than 4 returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 1, which the 0x3 mask in executeBindings treats the same as a changed item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
