/*
 * Draws a divider drawable under the attached RecyclerView children, spanning the list's inner
 * width less extra left and right insets.
 */
package com.norbeto.reader.lcreader.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(
        context: Context,
        private val leftPadding: Int,
        private val rightPadding: Int,
        drawableRes: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = ContextCompat.getDrawable(context, drawableRes)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftPadding
        // For example, width 1080, paddingRight 16 and rightPadding 32 give a right edge of 1032.
        val right = parent.width - (parent.paddingRight + rightPadding)

        // Draws a divider below every child except the last one
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
