/*
 * Full-screen hotel detail dialog. The constructor stores the hotel in the arguments, onCreate
 * reads it back and sets the style, onCreateView binds it to the inflated layout, and
 * onViewCreated makes the toolbar's navigation button dismiss the dialog.
 */
package com.norbeto.reader.lc.hotel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.binding2.HotelDetailBinding;
import com.norbeto.reader.lc.model.Hotel;

import java.util.HashMap;

/**
 * Full-screen dialog showing one hotel; the hotel passed in the constructor is kept in the
 * arguments bundle, so a dialog the system recreates shows it too.
 */
public final class HotelDetailFragment extends DialogFragment {

    private Hotel hotel;

    /**
     * Empty constructor that the fragment framework uses when it recreates the dialog; the hotel
     * then comes from the saved arguments.
     */
    public HotelDetailFragment() {
    }

    public HotelDetailFragment(@NonNull Hotel item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hotel", item);
        this.setArguments(arguments);
    }
    /**
     * Assigned in onCreateView, so onViewCreated can reach the toolbar through it only after that
     * step.
     */
    private HotelDetailBinding binding;

    private HashMap viewCache;

    @Override
    public void onResume() {
        super.onResume();
        this.clearViewCache();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = HotelDetailBinding.inflate(this.getLayoutInflater());

        // onCreate has already run by now, so the hotel read from the arguments is the one bound
        // here.
        this.binding.setHotel(this.hotel);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HotelDetailFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, hence the null checks
        // before resizing.
        android.app.Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretch the dialog over the whole screen
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, as when the empty constructor is used
        // without setArguments.
        this.hotel = this.requireArguments().getParcelable("hotel");
        // The style is set here because it must be in place before the dialog is created.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


}
