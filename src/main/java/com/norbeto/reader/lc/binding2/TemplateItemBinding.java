/*
 * Base binding for a template row: it exposes the card and an ImageButton as public fields and
 * holds the TemplateModel in mTemplate for subclasses, while the LinearLayout argument is accepted
 * but not kept.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.reader.lc.model.TemplateModel;

public abstract class TemplateItemBinding extends ViewDataBinding {


    // views
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageButton button;

    // variables
    @Nullable
    protected TemplateModel mTemplate;


    protected TemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView, ImageButton button, LinearLayout ll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;

        this.button = button;

    }
}
