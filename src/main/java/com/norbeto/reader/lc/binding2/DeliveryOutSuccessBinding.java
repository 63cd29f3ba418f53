/*
 * Shows a DeliveryOutSuccessRespondItem as a card with the hotel name and a RecyclerView of
 * linens, filled by the bindLinens adapter from the whole item. setItem, or setVariable with id 4,
 * stores the item in the inherited mItem, marks bit 0 dirty and requests a rebind. executeBindings
 * later drains the flags under lock and writes both views in one pass. The constructor maps views
 * from the inflated root and forces a first full pass through invalidateAll.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding.BindingAdaptersKt;

public class DeliveryOutSuccessBinding extends DeliveryOutItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll sits at slot 3; it has no bound expression and only goes to the superclass
        // constructor.
        sViewsWithIds.put(R.id.ll, 3);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final RecyclerView linensList;

    // State: bit 0 = item changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public DeliveryOutSuccessBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings gathers 4 views: the card, name and list from tags in slots 0 to 2, and ll
        // from sViewsWithIds in slot 3.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeliveryOutSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.linensList = (RecyclerView) bindings[2];
        this.linensList.setTag(null);
        setRootTag(root);
        // Forcing bit 1 makes the first pass run even if no item is ever set; the name then gets
        // null text and bindLinens is called with a null item.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a setItem call racing with
        // this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHotelName = null;
        com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the hotel name stays null, but bindLinens below still receives
                // the null item.
                if (item != null) {
                    // read item.hotelName
                    itemHotelName = item.getHotelName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemHotelName);
            // The list is rebuilt from the item only when the item is set or everything is
            // invalidated, because onFieldChange tracks no changes inside the item.
            BindingAdaptersKt.bindLinens(this.linensList, item);
        }
    }
    public void setItem(@Nullable com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that setVariable maps to the item.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setItem((com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any pending bits are replaced by the full-rebind bit, which already triggers
            // everything bit 0 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

}
