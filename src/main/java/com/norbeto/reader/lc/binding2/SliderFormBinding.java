/*
 * Binds a PowerFragment to nine sliders and a save button: each slider shows one power value read
 * from the fragment's UserPrefs, and tapping the button calls onSaveClicked with the button view.
 * setViewModel stores the fragment, raises bit 0x1 and schedules a rebind. executeBindings takes
 * and clears the flags, reads all nine values and writes them in one go. The eleven-slot mapped
 * array holds the root scroll view at 0, the sliders at 1 to 9 and the button at 10.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbeto.reader.lc.setting.PowerFragment;

public class SliderFormBinding extends PowerFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.google.android.material.button.MaterialButton button;
    /**
     * Created on the first pass that has a fragment and reused afterwards; only the fragment it
     * points to changes.
     */
    private SliderClickListener mListener;
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public SliderFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SliderFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This slot order (7, 4, 5, 9, 6, 8, 1, 2, 3) must line up with PowerFragmentBinding's
        // parameter order; swapping two entries would swap which slider field refers to which
        // view.
        super(bindingComponent, root, 0
                , (com.google.android.material.slider.Slider) bindings[7]
                , (com.google.android.material.slider.Slider) bindings[4]
                , (com.google.android.material.slider.Slider) bindings[5]
                , (com.google.android.material.slider.Slider) bindings[9]
                , (com.google.android.material.slider.Slider) bindings[6]
                , (com.google.android.material.slider.Slider) bindings[8]
                , (com.google.android.material.slider.Slider) bindings[1]
                , (com.google.android.material.slider.Slider) bindings[2]
                , (com.google.android.material.slider.Slider) bindings[3]
        );
        this.button = (com.google.android.material.button.MaterialButton) bindings[10];
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Clears lookup tags on every held view, including the nine slider fields the superclass
        // assigned.
        this.button.setTag(null);
        this.firstSlider.setTag(null);
        this.secondSlider.setTag(null);
        this.thirdSlider.setTag(null);
        this.fourthSlider.setTag(null);
        this.fifthSlider.setTag(null);
        this.sixthSlider.setTag(null);
        this.seventhSlider.setTag(null);
        this.eighthSlider.setTag(null);
        this.ninthSlider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so after invalidateAll the next pass re-reads every
            // preference and resets all nine sliders.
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
        // Id 2 is the only one handled, and the cast accepts a PowerFragment or null.
        if (2 == variableId) {
            setViewModel((com.norbeto.reader.lc.setting.PowerFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PowerFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR-ing keeps any pending 0x2 from invalidateAll, so one pass serves both.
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
        // All values start at 0.0f, so without a fragment or without prefs every slider is set to
        // zero.
        float viewModelPrefsUtilRegPower = 0.0f;
        float viewModelPrefsUtilDriverRfid = 0.0f;
        float viewModelPrefsUtilRejectPower = 0.0f;
        float viewModelPrefsUtilPackingPower = 0.0f;
        float viewModelPrefsUtilDOutPower = 0.0f;
        float viewModelPrefsUtilDInPower = 0.0f;
        float viewModelPrefsUtilRetagPower = 0.0f;
        com.norbeto.reader.lc.setting.PowerFragment viewModel = mViewModel;
        float viewModelPrefsUtilCountStockPower = 0.0f;
        com.norbeto.reader.lcreader.util.UserPrefs viewModelPrefsUtil = null;
        float viewModelPrefsUtilQaqcPower = 0.0f;
        com.norbeto.reader.lc.binding2.SliderFormBinding.SliderClickListener saveClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // Without a fragment neither the listener nor the prefs are fetched, which leaves
                // saveClickListener null and removes the button's click handler.
                if (viewModel != null) {
                    saveClickListener = (((mListener == null) ? (mListener = new com.norbeto.reader.lc.binding2.SliderFormBinding.SliderClickListener()) : mListener).withModel(viewModel));
                    // read viewModel.prefsUtil

                    viewModelPrefsUtil = viewModel.getPrefsUtil();
                }


                // Prefs are read afresh on each pass rather than cached, so the sliders show the
                // stored values as of the latest pass.
                if (viewModelPrefsUtil != null) {
                    // read viewModel.prefsUtil.regPower
                    viewModelPrefsUtilRegPower = viewModelPrefsUtil.getRegPower();
                    // read viewModel.prefsUtil.driverRfid
                    viewModelPrefsUtilDriverRfid = viewModelPrefsUtil.getDriverRfid();
                    // read viewModel.prefsUtil.rejectPower
                    viewModelPrefsUtilRejectPower = viewModelPrefsUtil.getRejectPower();
                    // read viewModel.prefsUtil.packingPower
                    viewModelPrefsUtilPackingPower = viewModelPrefsUtil.getPackingPower();
                    // read viewModel.prefsUtil.dOutPower
                    viewModelPrefsUtilDOutPower = viewModelPrefsUtil.getDOutPower();
                    // read viewModel.prefsUtil.dInPower
                    viewModelPrefsUtilDInPower = viewModelPrefsUtil.getDInPower();
                    // read viewModel.prefsUtil.retagPower
                    viewModelPrefsUtilRetagPower = viewModelPrefsUtil.getRetagPower();
                    // read viewModel.prefsUtil.countStockPower
                    viewModelPrefsUtilCountStockPower = viewModelPrefsUtil.getCountStockPower();
                    // read viewModel.prefsUtil.qaqcPower
                    viewModelPrefsUtilQaqcPower = viewModelPrefsUtil.getQaqcPower();
                }

            if ((dirtyFlags & 0x3L) != 0) {

                // The Material Slider requires each value to lie within its valueFrom to valueTo
                // range and on its step, so the stored preferences, and the 0.0f default, must fit
                // how each slider is set up in the layout.
                this.button.setOnClickListener(saveClickListener);
                // The assignment order differs from the read order above: first gets
                // getCountStockPower, second getDInPower, third getDOutPower, fourth
                // getDriverRfid, fifth getPackingPower, sixth getQaqcPower, seventh getRegPower,
                // eighth getRejectPower and ninth getRetagPower.
                this.firstSlider.setValue(viewModelPrefsUtilCountStockPower);
                this.secondSlider.setValue(viewModelPrefsUtilDInPower);
                this.thirdSlider.setValue(viewModelPrefsUtilDOutPower);
                this.fourthSlider.setValue(viewModelPrefsUtilDriverRfid);
                this.fifthSlider.setValue(viewModelPrefsUtilPackingPower);
                this.sixthSlider.setValue(viewModelPrefsUtilQaqcPower);
                this.seventhSlider.setValue(viewModelPrefsUtilRegPower);
                this.eighthSlider.setValue(viewModelPrefsUtilRejectPower);
                this.ninthSlider.setValue(viewModelPrefsUtilRetagPower);
            }
        }
    }
    // Listener Stub Implementations
    public static class SliderClickListener implements android.view.View.OnClickListener{
        /**
         * Set by withModel; its onSaveClicked runs when the button is tapped.
         */
        private PowerFragment value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onSaveClicked(view); 
        }
        public SliderClickListener withModel(PowerFragment model){
            this.value = model;
            // Returning null for a null fragment means the button gets no listener; otherwise the
            // same instance comes back with its fragment replaced.
            return model == null ? null: this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
