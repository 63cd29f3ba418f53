/*
 * Binds a QaQcFragment to two clickable layouts: a tap on the single layout calls openScanFragment
 * and a tap on the multi layout calls openNextScreen, each receiving the tapped view. setViewModel
 * stores the fragment in the viewModel field inherited from QaQcFragmentsBinding, raises bit 0x1
 * and schedules a rebind. executeBindings then wraps the fragment in reusable listener objects and
 * installs them. The five-slot mapped array supplies the root, both layouts and two images for the
 * superclass.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.fragments.QaQcFragment;

public class QaQcChoiceBinding extends QaQcFragmentsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two image ids map to slots 3 and 4, which the constructor passes to the superclass
        // as 4 then 3.
        sViewsWithIds.put(R.id.str_single, 3);
        sViewsWithIds.put(R.id.str_multi, 4);
    }
    // views
    private final android.widget.LinearLayout root;
    /**
     * Made on the first pass that has a fragment and reused after that, so later passes only swap
     * the fragment it holds.
     */
    private com.norbeto.reader.lc.binding2.QaQcChoiceBinding.SingleClickListener mSingleListener;
    private com.norbeto.reader.lc.binding2.QaQcChoiceBinding.MultiClickListener mMultiListener;
    private final android.widget.RelativeLayout multiLayout;
    private final android.widget.RelativeLayout singleLayout;

    public QaQcChoiceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the multi layout, 2 the single layout, and 3 and 4 the two
        // images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QaQcChoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.multiLayout = (android.widget.RelativeLayout) bindings[1];
        this.multiLayout.setTag(null);
        this.singleLayout = (android.widget.RelativeLayout) bindings[2];
        this.singleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 2 is the only one handled; anything but a QaQcFragment or null makes the cast throw.
        if (2 == variableId) {
            setViewModel((com.norbeto.reader.lc.fragments.QaQcFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QaQcFragment ViewModel) {
        // Writes the protected field that getViewModel in the superclass returns.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbeto.reader.lc.fragments.QaQcFragment viewModel = this.viewModel;
        com.norbeto.reader.lc.binding2.QaQcChoiceBinding.SingleClickListener singleClickListener = null;
        com.norbeto.reader.lc.binding2.QaQcChoiceBinding.MultiClickListener multiClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment both locals stay null, so the two setOnClickListener calls
                // below drop any earlier handlers.
                if (viewModel != null) {
                    // read (viewModel::openNextScreen)
                    multiClickListener = (((mMultiListener == null) ? (mMultiListener = new com.norbeto.reader.lc.binding2.QaQcChoiceBinding.MultiClickListener()) : mMultiListener).withModel(viewModel));
                    // read (viewModel::openScanFragment)
                    singleClickListener = (((mSingleListener == null) ? (mSingleListener = new com.norbeto.reader.lc.binding2.QaQcChoiceBinding.SingleClickListener()) : mSingleListener).withModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A non-null listener also makes the layout clickable, as setOnClickListener does for
            // any view.
            this.multiLayout.setOnClickListener(multiClickListener);
            this.singleLayout.setOnClickListener(singleClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SingleClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment from the last withModel call; whenever this instance is installed on a
         * view, it is non-null.
         */
        private QaQcFragment value;
        @Override
        public void onClick(android.view.View view) {
            this.value.openScanFragment(view); 
        }
        public SingleClickListener withModel(QaQcFragment model){
            this.value = model;
            // A null model returns null so no listener is installed; otherwise the same reused
            // instance comes back with its fragment replaced.
            return model == null ? null: this;
        }
    }
    public static class MultiClickListener implements android.view.View.OnClickListener{
        private QaQcFragment value;
        @Override
        public void onClick(android.view.View view) {
            // Holds the fragment whose openNextScreen runs; after a pass it is the same fragment
            // the single listener targets.
            this.value.openNextScreen(view); 
        }
        public MultiClickListener withModel(QaQcFragment model){
            this.value = model;
            return model == null ? null: this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
