/*
 * Finds the re-serial screen's scan button card, scan icon, scan label, progress bar, old-RFID
 * text, new-tag text, new-serial text and new-serial input, plus the root LinearLayout, in an
 * inflated tree. It hands the eight views to ReSerialBinding and keeps the root locally. No
 * bindable variables exist, so the dirty word only marks a pending rebind. invalidateAll sets 0x1
 * and requests a rebind, executeBindings zeroes the flags, and hasPendingBindings reports nonzero.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;

public class ReSerialBindingImpl extends ReSerialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids occupy slots 1 to 8, with the root in slot 0, giving the array size of 9 used below.
        sViewsWithIds.put(R.id.btn_scan, 1);
        sViewsWithIds.put(R.id.scan_icon, 2);
        sViewsWithIds.put(R.id.txt_scan, 3);
        sViewsWithIds.put(R.id.btn_scan_progess, 4);
        sViewsWithIds.put(R.id.oldRFID, 5);
        sViewsWithIds.put(R.id.newtag_textT, 6);
        sViewsWithIds.put(R.id.newserial_, 7);
        sViewsWithIds.put(R.id.newserialText, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public ReSerialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReSerialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ReSerialBinding's constructor parameter order, which differs from the
        // slot order above. Renumbering an id therefore means updating the matching index and cast
        // here as well.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties this binding to that root.
        this.root.setTag(null);
        setRootTag(root);
        // Marking the binding dirty at construction schedules one initial rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags under the lock shared with
        // invalidateAll and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
