/*
 * Sets a view's click handling to go through SafeClickListener instead of calling the callback
 * directly: the callback is wrapped in a one-argument Kotlin function object, and that object is
 * given to a new SafeClickListener that becomes the view's listener.
 */
package com.norbeto.reader.lc;

import android.view.View;

import com.norbeto.reader.lc.helper.SafeClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewExtensionsKt {
    public static final void setSafeOnClickListener(View view, final Function1<? super View, Unit> onSafeClick) {
        // These checks mirror Kotlin's non-null receiver and parameter; a null view or callback
        // throws before any listener is set.
        Intrinsics.checkNotNullParameter(view, "$this$setSafeOnClickListener");
        Intrinsics.checkNotNullParameter(onSafeClick, "onSafeClick");

        // The local class captures onSafeClick; the arity 1 passed to Lambda matches its single
        // View argument.
        final class OnSafeClick extends Lambda<Unit> implements Function1<View, Unit> {
            OnSafeClick() {
                super(1);
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                onSafeClick.invoke(view);
            }

            @Override
            public Unit invoke(View view) {
                onClick(view);
                // The callback's return value is discarded. Unit.INSTANCE is always returned.
                return Unit.INSTANCE;
            }
        }

        // Default-argument constructor: mask 1 leaves the first argument at its default
        view.setOnClickListener(new SafeClickListener(0, new OnSafeClick(), 1, null));
    }
}
