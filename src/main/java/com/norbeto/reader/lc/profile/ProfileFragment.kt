/*
 * Shows the user profile stored in preferences (image, full name and email) and offers a
 * change-password screen. Data binding receives an AppViewModel scoped to this fragment. The
 * options menu callback empties the menu and attaches a touch listener to the scan-by text that
 * counts rapid taps, opening the PIN confirmation screen after enough of them.
 */
package com.norbeto.reader.lc.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.ProfileFragmentBinding
import com.norbeto.reader.lc.helper.ImageLoader
import com.norbeto.reader.lcreader.ui.login.ChangePasswordFragment
import com.norbeto.reader.lcreader.ui.login.ConfirmPinFragment

class ProfileFragment : BaseRfidFragment() {
    private lateinit var binding: ProfileFragmentBinding
    private lateinit var vm: AppViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        BaseRfidFragment.actionBar?.subtitle = getString(R.string.profile)
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setDisplayShowHomeEnabled(true)
        binding = ProfileFragmentBinding.inflate(layoutInflater)
        // ViewModelProviders.of(this) ties the AppViewModel to this fragment rather than to the
        // activity.
        vm = ViewModelProviders.of(this).get(AppViewModel::class.java)
        binding.setProfile(vm)
        ImageLoader.instance.load(BaseRfidFragment.prefsUtil.getImagePath(), binding.profileImage)
        binding.nameText.text = getString(R.string.dynamic_name, BaseRfidFragment.prefsUtil.getFname(), BaseRfidFragment.prefsUtil.getLname())
        binding.emailText.text = BaseRfidFragment.prefsUtil.getEmail()
        binding.changePasswordButton.setOnClickListener { (activity as FragmentController).removeFragment(ChangePasswordFragment(), true) }
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes any menu items added elsewhere, leaving this screen with no options.
        menu.clear()
        // This uses binding, so it needs onCreateView to have run first. A new listener is
        // attached each time the menu is created, which restarts the tap count.
        binding.scanByText.setOnTouchListener(object : View.OnTouchListener {
            var clickCount = 0
            var lastClickTime: Long = 0
            var downTime: Long = 0
            var mHandler = Handler()

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        mHandler.removeCallbacksAndMessages(null)
                        // A press held longer than the tap timeout resets the count, so the lines
                        // below start again at 1.
                        if (System.currentTimeMillis() - downTime > ViewConfiguration.getTapTimeout()) {
                            // it was not a tap

                            clickCount = 0
                            lastClickTime = 0
                        }
                        // Each release within the double-tap timeout of the previous one adds to
                        // the count. A slower release starts over at 1, so the taps must form one
                        // unbroken sequence.
                        if (clickCount > 0 && System.currentTimeMillis() - lastClickTime < ViewConfiguration.getDoubleTapTimeout())
                            clickCount++
                        else
                            clickCount = 1
                        lastClickTime = System.currentTimeMillis()

                        // thirteen quick taps open the PIN screen
                        if (clickCount == 13) {
                            (activity as FragmentController).removeFragment(ConfirmPinFragment(true), true)
                        }
                    }
                }
                // Returning true consumes every touch event, so the view's own click handling
                // never receives them.
                return true
            }

        })

    }
}
