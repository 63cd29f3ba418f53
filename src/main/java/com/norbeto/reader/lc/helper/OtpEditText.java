/*
 * Draws a fixed row of six underlined slots and renders each typed character centred above its
 * slot, in place of the default background and text drawing. init converts the dp sizes to pixels
 * and builds the line paint from the text paint. It also installs an internal click listener that
 * moves the cursor to the end before forwarding to any listener set through setOnClickListener.
 */
package com.norbeto.reader.lc.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;

import com.norbeto.lcreaderdemo.R;

/**
 * Underlined one-box-per-character input that draws its own slots.
 */
public class OtpEditText extends EditText {

    /**
     * The sizes below are in dp until init multiplies them by the display density.
     */
    private float itemSpacing = 24f;
    private float maxLength = 6f;
    private float textBottomMargin = 8f;
    private float lineWidth = 2f;

    private Paint linePaint;

    private View.OnClickListener externalClickListener;

    public OtpEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;

        lineWidth *= density;
        // Copies the text paint, so the underline starts from its settings while its stroke width
        // and colour can be changed separately.
        linePaint = new Paint(getPaint());

        linePaint.setStrokeWidth(lineWidth);

        linePaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        // Removes the default background so that only the drawn underlines mark the input.
        setBackgroundResource(0);

        itemSpacing *= density;

        textBottomMargin *= density;

        maxLength = 6;

        // Registered on super because setOnClickListener is overridden here to only store the
        // external listener. This keeps the cursor-to-end step in front of every click.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtpEditText.this.setSelection(getText().length());
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                }
            }
        });
    }


    // Draws one underline per character slot and the typed character above it.
    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so the only text shown is what this loop draws, and that
        // covers at most the first six characters.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float charSize;
        int lineStartX;
        int lineY;

        // A negative spacing makes the gaps as wide as the character slots.
        if (itemSpacing < 0) {
            charSize = availableWidth / (maxLength * 2 - 1);
        } else {
            // Example: 600 px available at density 2, so spacing is 48 px, gives (600 - 48 * 5) /
            // 6 = 60 px per slot.
            charSize = (availableWidth - itemSpacing * (maxLength - 1)) / maxLength;
        }

        lineStartX = getPaddingLeft();
        lineY = getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < maxLength; i++) {
            float startX = lineStartX;
            canvas.drawLine(startX, lineY, startX + charSize, lineY, linePaint);
            if (getText().length() > i) {
                // Each character is centred on its slot using its own width.
                float middle = startX + charSize / 2;
                canvas.drawText(text, i, i + 1,
                        middle - textWidths[i] / 2, lineY - this.textBottomMargin, getPaint());
            }
            // Advances by slot width plus spacing, 108 px in the example above, truncated to whole
            // pixels at each step.
            lineStartX = (int) (startX + (itemSpacing < 0 ? charSize * 2 : itemSpacing + charSize));
        }
    }


    @Override
    public void setOnClickListener(OnClickListener externalClickListener) {
        // The listener is stored rather than registered, so the internal listener from init stays
        // in place and calls it.
        this.externalClickListener = externalClickListener;
    }


    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any attempt to install a selection action mode callback fails with this exception.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }
}
