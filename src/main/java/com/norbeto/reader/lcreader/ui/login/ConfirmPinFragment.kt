/*
 * Shows a PIN entry screen with the action bar's up arrow and an empty options menu. Tapping
 * confirm compares the typed text with a fixed string and, on a match, opens ChangeUrlFragment in
 * one of two ways chosen by the backNavigation argument. A wrong PIN does nothing, with no
 * message.
 */
package com.norbeto.reader.lcreader.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.binding2.ConfirmPinBinding

/**
 * backNavigation is kept in the fragment's arguments, so a fragment the system recreates has it too.
 */
class ConfirmPinFragment() : BaseRfidFragment() {
    /**
     * LoginFragment's hidden tap gesture passes false here.
     */
    constructor(backNavigation: Boolean) : this() { arguments = bundleOf("backNavigation" to backNavigation) }
    /**
     * Read from the arguments on each access. requireArguments throws if the fragment was built
     * with the no-argument constructor and given no arguments.
     */
    private val backNavigation get() = requireArguments().getBoolean("backNavigation")

    private lateinit var binding: ConfirmPinBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        autoReadEnabled = false
        actionBar?.setTitle(getString(R.string.auth))
        actionBar?.setSubtitle(getString(R.string.pin_require))
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are never called for
        // this fragment.
        setHasOptionsMenu(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Inflate the layout for this fragment
        binding  = ConfirmPinBinding.inflate(layoutInflater)

        binding.confirmButton.setOnClickListener {
            val pinText = binding.otpInput.text.toString()
            // This is an exact string comparison with no trimming, so a stray space makes the PIN
            // fail.
            if (pinText == "081998") {
                // When the flag is false, the activity must implement FragmentNavigator; otherwise
                // it must implement FragmentController. A wrong activity type throws
                // ClassCastException.
                if (backNavigation.not()){
                    (activity as FragmentNavigator).navigateTo(ChangeUrlFragment(), true)
                }else{
                    (activity as com.norbeto.reader.lc.FragmentController).addFragment(ChangeUrlFragment(),true)

                }
            }
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items the activity or other fragments added, so only the home/up arrow
        // enabled in onCreateView remains.
        menu.clear()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled in onCreateView arrives here as android.R.id.home and is handled as
        // a back press.
        if (id == android.R.id.home) {
            (activity as AppCompatActivity).onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }



}
