package com.norbeto.reader.lc;

import android.view.View;

import com.norbeto.reader.lc.helper.SafeClickListener;

import g.r;
import g.x.c.l;
import g.x.d.j_2;
import g.x.d.k_2;

public final class ViewExtensionsKt {
    /**
     * Both arguments are null-checked first, so a null view or callback fails immediately.
     */
    public static final void setSafeOnClickListener(View view, final l<? super View, r> onSafeClick) {
        j_2.b(view, "$this$setSafeOnClickListener");
        j_2.b(onSafeClick, "onSafeClick");

        // Adapts the one-argument callback to the function type that SafeClickListener takes. The
        // value 1 passed to super is the arity.
        final class OnSafeClick extends k_2 implements l {
            OnSafeClick() {
                super(1);
            }

            public final void onClick(View view) {
                j_2.b(view, "it");
                onSafeClick.c(view);
            }

            @Override
            public Object c(Object view) {
                onClick((View) view);
                // The callback's return value is discarded. The unit value r.a is always returned.
                return r.a;
            }
        }

        // Default-argument constructor: mask 1 leaves the first argument at its default
        view.setOnClickListener(new SafeClickListener(0, new OnSafeClick(), 1, null));
    }
}
