/*
 * Shows a full-screen result dialog built from a title and message kept in the arguments, so they
 * survive recreation. The view binds those strings under a fixed "Error" toolbar title. The status
 * icon starts its animation shortly after the view is created.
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

class ResultDialogFragment() : DialogFragment() {
    constructor(title: String, msg: String) : this() { arguments = bundleOf("title" to title, "msg" to msg) }
    private val title get() = requireArguments().getString("title")
    private val msg get() = requireArguments().getString("msg")
    private lateinit var binding:ResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen theme has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ResultBinding.inflate(layoutInflater).apply {
            // The toolbar title is always "Error"; the title argument fills resultMessage and msg
            // fills resultStatus.
            toolbarTitle = "Error"
            resultMessage = this@ResultDialogFragment.title
            resultStatus = msg

            success = toolbarTitle === "Success"
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // After a 100 ms delay, the icon's animation starts and the icon is made visible. The
        // drawable must be Animatable, or the cast throws.
        Handler().postDelayed({
            (binding.statusIcon.drawable as Animatable).start()
            binding.statusIcon.visibility = View.VISIBLE
        }, 100)
    }

    override fun onStart() {
        super.onStart()

        // The window is stretched to fill the screen in onStart, once the dialog's window exists.
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
