/*
 * Shows a loading overlay built from view_loading, with a translucent background and an animated
 * image. show sets the background alpha, defaulting to 0.3, and adds the view at full size to the
 * given group or to the activity's content view. It then starts the image animation and returns
 * the view itself, so one call can create and show it. hide hands the view to ViewHelper.
 */
package com.norbeto.reader.lcreader.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.norbeto.lcreaderdemo.R

class LoadingView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)
    }

    fun show(activity: Activity, alpha: Float?, group: ViewGroup?): LoadingView {
        val bg = findViewById<View>(R.id.viewBackground)!!
        bg.alpha = alpha ?: 0.3f

        val params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
        params.setMargins(0, 0, 0, 0)

        if (group != null) {
            // A view that already has a parent cannot be added again, so show must not be repeated
            // while the view is attached.
            group.addView(this, params)
        } else {
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
                    .addView(this, params)
        }

        val img = findViewById<ImageView>(R.id.heart_rate)!!
        // This cast throws ClassCastException unless the layout's image drawable is Animatable.
        val anim = img.drawable as Animatable
        anim.start()

        return this
    }

    fun hide() {
        ViewHelper.hide(this)
    }

}
