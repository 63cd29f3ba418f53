/*
 * Abstract binding base for a layout with a material card and a tag label. It keeps the label as a
 * public field and a protected LinenPacking that a subclass sets and reads when binding.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinenPackingCardBase extends ViewDataBinding {
    protected LinenPackingCardBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.TextView tagLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = tagLabel;
    }
    public final android.widget.TextView tagLabel;
    protected com.norbeto.reader.lc.model.LinenPacking mLinenPacking;

}
