/*
 * Binds a CountPackingLinen item to a card that shows its category name, its quantity as text, and
 * a button whose visibility follows the isunregister flag. setCountPackingLinen, or setVariable
 * with id 4, stores the model, marks a dirty bit and requests a rebind. executeBindings later
 * takes and clears the dirty flags under the object's lock and pushes the new values into the
 * views. The constructor maps the layout's views once and calls invalidateAll, so the first pass
 * writes every view.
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

public class CountPackingItemBinding extends CountPackingLinenItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ll view has an id but no binding expression, so it lands at slot 4 of the mapped
        // array; the constructor only passes it on to the superclass.
        sViewsWithIds.put(R.id.ll, 4);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView countView;

    // State: bit 0 = countPackingLinen changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public CountPackingItemBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 views: slots 0 to 3 come from tagged
        // views and slot 4 comes from the ids in sViewsWithIds.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CountPackingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageButton) bindings[3]
        );
        this.cardView = (MaterialCardView) bindings[0];
        // Mapping located these views by their tags, so each tag is cleared once the view is held
        // in a field.
        this.cardView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first executeBindings writes all three
        // views even if setCountPackingLinen is never called.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked. A change inside the
        // model shows only after setCountPackingLinen or invalidateAll.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setter call that lands during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonVisible = 0;
        long countPackingLinenQty = 0;
        com.norbeto.reader.lc.model.CountPackingLinen countPackingLinen = mCountPackingLinen;
        java.lang.String castInt = null;

        boolean countPackingLinenIsunregister = false;
        java.lang.String countPackingLinenCategory_name = null;

        // The mask 0x3 covers bit 0 (model set) and bit 1 (full rebind); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the defaults: the name is null, the quantity 0 is shown as
                // "0", and the button is INVISIBLE because isunregister stays false.
                if (countPackingLinen != null) {
                    // read countPackingLinen.isunregister
                    countPackingLinenIsunregister = countPackingLinen.getIsunregister();
                    // read countPackingLinen.qty
                    countPackingLinenQty = countPackingLinen.getQty();
                    // read countPackingLinen.category_name
                    countPackingLinenCategory_name = countPackingLinen.getCategory_name();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(countPackingLinenIsunregister) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read countPackingLinen.qty.toString()
            castInt = java.lang.String.valueOf(countPackingLinenQty);


                // read countPackingLinen.isunregister ? View.VISIBLE : View.INVISIBLE
                buttonVisible = countPackingLinenIsunregister ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, countPackingLinenCategory_name);
            TextViewBindingAdapter.setText(this.countView, castInt);
            // INVISIBLE hides the button but keeps its space in the layout, so the row's layout
            // does not change when the flag flips.
            this.button.setVisibility(buttonVisible);
        }
    }
    public void setCountPackingLinen(@Nullable com.norbeto.reader.lc.model.CountPackingLinen CountPackingLinen) {
        this.mCountPackingLinen = CountPackingLinen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 4, the same id that setVariable maps to this model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false. A value of the wrong type
        // for id 4 throws ClassCastException at the cast.
        if (4 == variableId) {
            setCountPackingLinen((com.norbeto.reader.lc.model.CountPackingLinen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true from construction until the first executeBindings, and again
            // after any setter or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending bits are replaced by the
            // full-rebind bit, which already covers what bit 0 would trigger.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
