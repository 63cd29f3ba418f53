/*
 * Abstract binding base that holds a public text label and a protected Linen field, which a
 * subclass setter fills and its binding pass reads to set the label.
 */
package com.norbeto.reader.lc.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinenBase extends ViewDataBinding {
    protected LinenBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView2
        , android.widget.TextView tagLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = tagLabel;
    }
    public final android.widget.TextView tagLabel;
    protected com.norbeto.reader.lc.model.Linen mLinen;

}
