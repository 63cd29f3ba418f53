/*
 * Base binding for the power settings layout: it exposes nine Slider views as public fields and
 * holds a PowerFragment as its view-model variable. Subclasses implement setViewModel, while
 * getViewModel returns whatever mViewModel holds. The static inflate methods build the
 * fragment_power layout without a parent.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.setting.PowerFragment;

public abstract class PowerFragmentBinding extends ViewDataBinding {

    public final Slider firstSlider;

    public final Slider secondSlider;

    public final Slider thirdSlider;

    public final Slider fourthSlider;

    public final Slider fifthSlider;

    public final Slider sixthSlider;

    public final Slider seventhSlider;

    public final Slider eighthSlider;

    public final Slider ninthSlider;

    // variables

    @Nullable
    protected PowerFragment mViewModel;


    protected PowerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Slider first, Slider second, Slider third, Slider fourth, Slider fifth, Slider sixth, Slider seventh, Slider eighth
        , Slider ninth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Sliders are stored in parameter order, so a subclass must pass them from first to ninth
        // in that same order for each field to hold the intended view.
        this.firstSlider = first;
        this.secondSlider = second;
        this.thirdSlider = third;
        this.fourthSlider = fourth;
        this.fifthSlider = fifth;
        this.sixthSlider = sixth;
        this.seventhSlider = seventh;
        this.eighthSlider = eighth;
        this.ninthSlider = ninth;
    }

    public abstract void setViewModel(@Nullable PowerFragment ViewModel) ;

    @Nullable
    public PowerFragment getViewModel() {
        // Returns null until a value has been stored in mViewModel.
        return mViewModel;
    }

    public static PowerFragmentBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PowerFragmentBinding inflate(LayoutInflater inflater,
                                               Object component) {
        // The root is inflated with a null parent and not attached; the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_power, (ViewGroup) null,
            false, component);
    }
}
