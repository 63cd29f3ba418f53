/*
 * Abstract ItemTouchHelper callback that paints a coloured strip and an icon in the space a row
 * uncovers while sliding left, switching to the active colour and icon once the offset passes 280
 * pixels. Drag reordering is refused, and subclasses supply the swipe handling.
 */
package com.norbeto.reader.lcreader.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

/*
* draws a coloured background and an icon behind an item while it is swiped to the left
* */
public abstract class SwipeActionCallback extends ItemTouchHelper.Callback {
    private boolean swipedPastThreshold;
    private final ColorDrawable background;
    /**
     * Paint with the CLEAR transfer mode, so rectangles drawn with it erase pixels to transparent
     * rather than painting a colour.
     */
    private final Paint clearPaint;
    private final String defaultColorHex;
    private final String activeColorHex;
    private final Context context;
    private Drawable icon;
    private final int defaultIconRes;
    private int iconHeight;
    private int iconWidth;
    private int backgroundColor;
    private final int activeIconRes;

    private final void drawRect(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, this.clearPaint);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // A zero offset with no finger on the row means the swipe was cancelled and the row is
        // back in its place.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;
        if (isCanceled) {
            this.drawRect(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false);
        } else {
            // past this offset the active colour and icon are shown
            this.swipedPastThreshold = dX < -280;
            // dX is negative when sliding left, so dX = -300 crosses the threshold and -200 does
            // not; the active look also needs a non-zero active icon resource, otherwise the
            // default look is kept.
            if (this.swipedPastThreshold && this.activeIconRes != 0) {
                // Color.parseColor throws IllegalArgumentException if the hex string is not a
                // recognised colour such as #RRGGBB.
                this.backgroundColor = Color.parseColor(this.activeColorHex);
                this.icon = ContextCompat.getDrawable(this.context, this.activeIconRes);
            } else {
                // Without a default icon resource no icon is drawn below the threshold.
                this.icon = this.defaultIconRes != 0 ? ContextCompat.getDrawable(this.context, this.defaultIconRes) : null;

                this.backgroundColor = Color.parseColor(this.defaultColorHex);
            }

            this.background.setColor(this.backgroundColor);
            // The strip spans from the item's right edge back by the swipe distance, so it grows
            // with the swipe; at dX = -150 on a row whose right edge is 1080 it covers 930 to
            // 1080.
            this.background.setBounds(itemView.getRight() + (int)dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            this.background.draw(c);
            if (this.icon != null) {
                this.iconWidth = this.icon.getIntrinsicWidth();
                this.iconHeight = this.icon.getIntrinsicHeight();
                // The icon is centred vertically and kept the same distance from the right edge as
                // from the top; a 100-pixel row with a 40-pixel icon gives a margin of 30, so the
                // icon spans right-70 to right-30.
                int iconTop = itemView.getTop() + (itemHeight - this.iconHeight) / 2;
                int iconMargin = (itemHeight - this.iconHeight) / 2;
                int iconLeft = itemView.getRight() - iconMargin - this.iconWidth;
                int iconRight = itemView.getRight() - iconMargin;
                int iconBottom = iconTop + this.iconHeight;
                this.icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                this.icon.draw(c);
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag move, so only swipes take effect.
        return false;
    }

    public SwipeActionCallback(Context context, String defaultColorHex, String activeColorHex, int defaultIconRes, int activeIconRes) {
        super();
        this.context = context;
        this.defaultColorHex = defaultColorHex;
        this.activeColorHex = activeColorHex;
        this.defaultIconRes = defaultIconRes;
        this.activeIconRes = activeIconRes;
        this.clearPaint = new Paint();
        this.background = new ColorDrawable();
        this.swipedPastThreshold = true;
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.icon = null;
    }
}
