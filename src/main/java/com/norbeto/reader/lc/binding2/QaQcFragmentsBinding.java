/*
 * Abstract binding for the fragment_qa_qc_fragments layout that carries a QaQcFragment as its view
 * model. QaQcChoiceBinding implements setViewModel by assigning the protected viewModel field,
 * which getViewModel returns. The inflate methods create the concrete subclass.
 */
package com.norbeto.reader.lc.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.fragments.QaQcFragment;

public abstract class QaQcFragmentsBinding extends ViewDataBinding {
    @NonNull
    public static QaQcFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QaQcFragmentsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // The parent is null and attach is false, leaving placement of the root to the caller.
        return ViewDataBinding.<QaQcFragmentsBinding>inflateInternal(inflater, R.layout.fragment_qa_qc_fragments, null, false, component);
    }

    protected QaQcFragmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgLeftRLinen, ImageView imgRightRLinen) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable QaQcFragment viewModel);

    @Nullable
    public QaQcFragment getViewModel() {
        // Null until setViewModel has stored a fragment.
        return viewModel;
    }

    protected QaQcFragment viewModel;
}
