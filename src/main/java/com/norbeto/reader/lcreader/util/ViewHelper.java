package com.norbeto.reader.lcreader.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches a view from whatever parent it was added to; a view without a parent is left alone.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void hide(View view) {
        // instanceof is false for a null parent, so a detached view passes through untouched.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
