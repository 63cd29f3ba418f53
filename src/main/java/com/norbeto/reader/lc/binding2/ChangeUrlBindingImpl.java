/*
 * Binds the change-URL screen by filling the URL field from UserPrefs.getBaseUrl and routing
 * submit-button clicks to ChangeUrlFragment.onSaveUrlClick. Each setter ORs a bit into mDirtyFlags
 * (strings 1, viewModel 2) and requests a rebind, while invalidateAll sets bit 4 alone.
 * executeBindings snapshots and clears the flags under the lock, then applies only the parts whose
 * masks match: mask 5 for the text and mask 6 for the click listener. A single
 * ChangeUrlClickListener is created lazily and rebound to the current fragment on each pass.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lcreader.ui.login.ChangeUrlFragment;
import com.norbeto.reader.lcreader.util.UserPrefs;

public class ChangeUrlBindingImpl extends ChangeUrlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final MaterialButton submitButton;
    private ChangeUrlBindingImpl.ChangeUrlClickListener mClickListener;
    private long mDirtyFlags;

    static {
        // Only msg (slot 3) and the text layout (slot 4) are found by id. The URL field (slot 1)
        // and the submit button (slot 2) are found through their binding tags, which the
        // constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg, 3);
        sViewsWithIds.put(R.id.addtxt, 4);
    }

    public ChangeUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: root, URL field, submit button, message and text layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangeUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputLayout) bindings[4], (TextInputEditText) bindings[1], (TextView) bindings[3]);
        // All bits are set until invalidateAll replaces them with 4.
        mDirtyFlags = -1;
        this.baseurl.setTag(null);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.submitButton = (MaterialButton) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserPrefs strings = this.strings;
        ChangeUrlFragment viewModel = this.viewModel;
        String stringsGetBaseUrl = null;
        ChangeUrlBindingImpl.ChangeUrlClickListener viewModelOnSaveUrlClickListener = null;
        // Mask 5 is bit 1 (strings) or bit 4 (invalidateAll). For example, after only setStrings
        // the flags are 1: 1 & 5 is 1, so the text updates, while 1 & 6 is 0, so the listener is
        // left as it was.
        if ((dirtyFlags & 5) != 0) {
            if (strings != null) {
                stringsGetBaseUrl = strings.getBaseUrl();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // When no fragment is set, the local listener stays null and the button's click
            // listener is cleared below.
            if (viewModel != null) {
                if (this.mClickListener == null) {
                    this.mClickListener = new ChangeUrlBindingImpl.ChangeUrlClickListener();
                }
                // viewModel is non-null here, so bind returns the same listener object rather than
                // null.
                viewModelOnSaveUrlClickListener = this.mClickListener.bind(viewModel);
            }
        }
        // When strings is null, the text is set from a null value.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.baseurl, stringsGetBaseUrl);
        }
        // Mask 6 is bit 2 (viewModel) or bit 4 (invalidateAll).
        if ((dirtyFlags & 6) != 0) {
            this.submitButton.setOnClickListener(viewModelOnSaveUrlClickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable ChangeUrlFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 2 is the viewModel property id, the same id setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable UserPrefs strings) {
        this.strings = strings;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 7 is the strings property id, matching setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 7 sets strings and id 2 sets viewModel; any other id returns false without touching
        // state.
        if (7 == variableId) {
            setStrings((UserPrefs) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setViewModel((ChangeUrlFragment) variable);
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both masks 5 and 6, so the next pass reapplies the text and the
            // listener.
            this.mDirtyFlags = 4;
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the fragment so one listener object can be reused across bind passes. bind returns
     * null for a null fragment, which leaves the button with no listener.
     */
    public static class ChangeUrlClickListener implements View.OnClickListener {
        private ChangeUrlFragment viewModel;

        public ChangeUrlClickListener bind(ChangeUrlFragment value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            // Calls whichever fragment the last bind stored.
            this.viewModel.onSaveUrlClick(v);
        }
    }
}
