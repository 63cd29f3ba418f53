/*
 * Writes the linen tag of a Linen into tagLabel. The three-slot array gives the root at 0, the
 * label at 1 and an image at 2, the image being registered in the id table under
 * R.id.img_discardLinen. setLinen stores into the inherited mLinen, raises bit 0x1 and schedules a
 * rebind. executeBindings then copies and clears the flags, reads getLinenTag() and sets it as the
 * label text.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.Linen;

public class LinenDiscardBinding extends LinenBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_discardLinen, 2);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public LinenDiscardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LinenDiscardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        // The label's tag is cleared once the superclass holds the label, leaving the tag free for
        // other code.
        this.tagLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call here is what lets the first pass write the label even before
            // setLinen runs, since 0x2 matches the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A non-Linen object under id 4 makes the cast throw ClassCastException.
            setLinen((com.norbeto.reader.lc.model.Linen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLinen(@Nullable Linen Linen) {
        this.mLinen = Linen;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that variable 4 has a new value, before the
        // rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are zeroed in the same locked block they are read in, so
            // hasPendingBindings turns false as soon as the pass starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbeto.reader.lc.model.Linen linen = mLinen;
        java.lang.String linenLinenTag = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no Linen the local stays null, so the label is set to null text.
                if (linen != null) {
                    // read linen.linenTag
                    linenLinenTag = linen.getLinenTag();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagLabel, linenLinenTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
