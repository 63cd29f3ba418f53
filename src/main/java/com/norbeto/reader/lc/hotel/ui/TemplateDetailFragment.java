/*
 * Full-screen template detail dialog. The constructor saves the template in the arguments, and
 * onCreate restores it and applies the full-screen style. onCreateView then binds it to the
 * inflated layout, and onViewCreated lets the toolbar's navigation button close the dialog.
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
import com.norbeto.reader.lc.binding2.TemplateDetailBinding;
import com.norbeto.reader.lc.model.TemplateModel;

import java.util.HashMap;

/**
 * Full-screen dialog showing one template; the template given in the constructor is kept in the
 * arguments bundle, so a dialog the system recreates shows it too.
 */
public final class TemplateDetailFragment extends DialogFragment {

    private TemplateModel template;

    /**
     * No-argument constructor that the fragment framework calls on recreation; the template is
     * then read from the retained arguments.
     */
    public TemplateDetailFragment() {
    }

    public TemplateDetailFragment(@NonNull TemplateModel item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("template", item);
        this.setArguments(arguments);
    }
    /**
     * Set in onCreateView; onViewCreated runs afterwards and depends on it to reach the toolbar.
     */
    private TemplateDetailBinding binding;

    private HashMap viewCache;

    @Override
    public void onResume() {
        super.onResume();
        this.clearViewCache();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = TemplateDetailBinding.inflate(this.getLayoutInflater());

        // The template was loaded in onCreate, which precedes this call, so it is ready to bind.
        this.binding.setTemplate(this.template);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TemplateDetailFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not displayed as a dialog, and the window may be
        // null too; both are checked before resizing.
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
        // requireArguments throws when no arguments bundle exists, for instance after the empty
        // constructor without setArguments.
        this.template = this.requireArguments().getParcelable("template");
        // Called in onCreate so the style applies before the dialog is built.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


}
