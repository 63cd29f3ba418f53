/*
 * Keeps the visibility last set by callers apart from the visibility actually applied: every
 * public setVisibility call is stored, while setVisibilityInternal with fromUser false changes
 * what is shown without touching the stored value that getUserSetVisibility returns.
 */
package com.google.android.material.internal;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityTrackingImageButton extends ImageButton {
    private int userSetVisibility;

    public final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    protected VisibilityTrackingImageButton() {
        super(null);
    }
}
