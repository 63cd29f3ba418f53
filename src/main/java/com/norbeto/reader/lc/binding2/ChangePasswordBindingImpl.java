/*
 * Builds the change-password binding by mapping the inflated view tree into a five-slot array:
 * slot 0 is the LinearLayout root, and slots 1 to 4 come from the id table below. executeBindings
 * applies no values; it only clears the dirty flags. As a result, hasPendingBindings reports true
 * from construction until the first bind pass and false afterwards. setVariable accepts only
 * variable id 10 and forwards it to setPresenter.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.profile.AppViewModel;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the array positions mapBindings fills. Current lands in 1, new in 2,
        // confirm in 3 and save in 4, and the private constructor reorders them to the superclass
        // order (confirm, current, new, save).
        sViewsWithIds.put(R.id.current, 1);
        sViewsWithIds.put(R.id.newpw, 2);
        sViewsWithIds.put(R.id.confirmpw, 3);
        sViewsWithIds.put(R.id.save, 4);
    }

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3], (EditText) bindings[1], (EditText) bindings[2], (MaterialButton) bindings[4]);
        // -1 sets every bit so the binding counts as dirty until invalidateAll overwrites it with
        // 2.
        mDirtyFlags = -1L;
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so a pass only resets the flags under the same lock
            // the other methods use.
            mDirtyFlags = 0L;
        }

    }

    public void setPresenter(@Nullable AppViewModel Presenter) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 10 is consumed; any other id returns false so the caller knows the variable was
        // not set here.
        if (10 == variableId) {
            setPresenter((AppViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;


    }


    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so any earlier bits are dropped; a nonzero value is all
            // that hasPendingBindings needs.
            mDirtyFlags = 2L;
        }

        super.requestRebind();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flags after construction or after
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }


}
