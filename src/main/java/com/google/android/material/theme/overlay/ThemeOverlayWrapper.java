/*
 * Builds the context a view is styled with: the overlay style is read from materialThemeOverlay
 * through the view's attributes, default style attribute and default style resource, and wrapped
 * in a new ContextThemeWrapper. A theme set on the view's own tag is then forced on top, so it
 * overrides the overlay wherever both define a value.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayWrapper {
    /**
     * Platform theme attribute at index 0, app theme attribute at index 1; resolveThemeStyle
     * relies on this order.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Returns the given context unchanged when no overlay style resolves (0) or the context is
     * already a ContextThemeWrapper holding that same style.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int resolveOverlayStyle = resolveOverlayStyle(context, attributeSet, defStyleAttr, defStyleRes);
        boolean alreadyWrapped = false;
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resolveOverlayStyle) {
            alreadyWrapped = true;
        }
        if (resolveOverlayStyle != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resolveOverlayStyle);
            int resolveThemeStyle = resolveThemeStyle(context, attributeSet);
            if (resolveThemeStyle != 0) {
                wrapper.getTheme().applyStyle(resolveThemeStyle, true);
            }
            return wrapper;
        }
        return context;
    }

    private static int resolveThemeStyle(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // The platform theme wins; the app theme is used only when the platform one is missing,
        // and 0 means neither is set.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    private static int resolveOverlayStyle(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets an overlay declared in a default style be
        // found even when the tag itself sets none.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
