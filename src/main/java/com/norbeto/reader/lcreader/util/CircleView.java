/*
 * Custom view that fills a circle centred in its canvas, with the colour taken from the
 * circleColor XML attribute or white when it is absent; changing the colour triggers a redraw.
 */
package com.norbeto.reader.lcreader.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norbeto.lcreaderdemo.R;

/*
* view that draws a filled circle in a single colour
* */
public final class CircleView extends View {
    private final Paint paint = new Paint();

    public CircleView(Context context) {
        this(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
            this.setColor(a.getColor(R.styleable.CircleView_circleColor, Color.WHITE));
            // Recycling returns the TypedArray to the shared pool, so it must not be read after
            // this call.
            a.recycle();
        } else {
            this.setColor(Color.WHITE);
        }

    }

    public int getColor() {
        return this.paint.getColor();
    }

    public void setColor(int value) {
        this.paint.setColor(value);
        this.invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The radius is half the canvas width, so on a view wider than it is tall the circle runs
        // past the top and bottom; a 200×100 canvas gives radius 100 centred at (100, 50).
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2, this.paint);
    }

}
