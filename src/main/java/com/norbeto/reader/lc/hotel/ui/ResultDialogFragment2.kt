/*
 * Shows a full-screen dialog that reports a success. The title and message travel in the fragment
 * arguments. onCreateView binds them into the result layout with the success flag set.
 * onViewCreated makes the toolbar's back arrow dismiss the dialog and starts the status icon's
 * animation shortly after. onStart then stretches the dialog's window over the whole screen.
 */
package com.norbeto.reader.lc.hotel.ui

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.binding2.ResultBinding

/**
 * Success twin of ResultDialogFragment: the same full-screen result layout, titled "Success" and
 * showing the animated check.
 */
class ResultDialogFragment2() : DialogFragment() {
    /**
     * The two strings go into the arguments rather than fields, so a fragment the system recreates
     * through the no-argument constructor still finds them; the getters below read them back on
     * every access.
     */
    constructor(title: String, msg: String) : this() { arguments = bundleOf("title" to title, "msg" to msg) }
    private val title get() = requireArguments().getString("title")
    private val msg get() = requireArguments().getString("msg")
    private lateinit var binding:ResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the full-screen theme to
        // apply; STYLE_NORMAL keeps the usual dialog frame.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ResultBinding.inflate(layoutInflater).apply {
            toolbarTitle = "Success"
            // As in ResultDialogFragment, the title argument fills resultMessage and msg fills
            // resultStatus.
            resultMessage = this@ResultDialogFragment2.title
            resultStatus = msg
            success = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // The check animation starts 100 ms after the view is created.
        Handler().postDelayed({
            (binding.statusIcon.drawable as Animatable).start()
            binding.statusIcon.visibility = View.VISIBLE
        }, 100)
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // The window exists only once the dialog is built, so it is sized here rather than in
            // onCreateView; MATCH_PARENT in both directions makes it cover the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
