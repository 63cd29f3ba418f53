/*
 * Abstract binding base with a public tag label and a protected LinenPacking field that a subclass
 * sets in its setter and reads when binding the label.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinenPackingBase extends ViewDataBinding {
    protected LinenPackingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tagLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = tagLabel;
    }
    public final android.widget.TextView tagLabel;
    protected com.norbeto.reader.lc.model.LinenPacking mLinenPacking;

}
