/*
 * Runs a driver PIN check: the driver types a six-digit PIN, six radio buttons track how many
 * digits are entered, and Confirm sends the PIN to DeliveryViewModel with this fragment as its
 * callback. On a 200 response the driver id is saved, the whole back stack is cleared, and after a
 * short delay either DriverOutFragment or DriverInFragment opens with the PIN, chosen by
 * fromRegister. Any other response, or an error, shows a ResultDialogFragment. The menu's card
 * item swaps to RfidScanFragment for the same direction.
 */
package com.norbeto.reader.lc.confirm

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.PinConfirmBinding
import com.norbeto.reader.lc.countdelivery.ui.DriverInFragment
import com.norbeto.reader.lc.deliveryout.DriverOutFragment
import com.norbeto.reader.lc.helper.KeyboardVisibilityWatcher
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.DriverPIN
import com.norbeto.reader.lc.model.DriverRespond
import com.norbeto.reader.lc.rfid.RfidScanFragment

/**
 * fromRegister is kept in the fragment's arguments, so a fragment the system recreates has it too.
 */
class PinConfirmFragment(): BaseRfidFragment(), DeliveryViewModel.DriverPinCallback {
    constructor(fromRegister: Boolean) : this() { arguments = bundleOf("fromRegister" to fromRegister) }
    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and never
     * given arguments.
     */
    private val fromRegister get() = requireArguments().getBoolean("fromRegister")
    private lateinit var binding: PinConfirmBinding

    private object PinViewModelInitializer {
        val instance : () -> DeliveryViewModel = { DeliveryViewModel() }
    }

    /**
     * Lazy and scoped to this fragment, so the provider returns the same DeliveryViewModel for
     * this fragment and calls the initializer only when it holds none yet.
     */
    private val viewModel : DeliveryViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(PinViewModelInitializer.instance)
        )[DeliveryViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the two menu callbacks below are never invoked.
        setHasOptionsMenu(true)
        autoReadEnabled = false
        // The action bar is shared through BaseRfidFragment and may be null, so each call is
        // null-safe.
        val actionBar = BaseRfidFragment.actionBar
        actionBar?.setTitle(getString(R.string.auth))
        actionBar?.setSubtitle(getString(R.string.pin_require))
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        binding = PinConfirmBinding.inflate(layoutInflater)
        binding.pinModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtotp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirror the number of entered digits on the six indicator radios
            override fun afterTextChanged(s: Editable?) {
                // The length after the edit tells which radio to change: if the radio one past it
                // is checked, a digit was just deleted and that radio is cleared; otherwise the
                // radio at that position is toggled. For example, typing a third digit gives
                // length 3 with radio4 unchecked, so radio3 turns on; deleting back from four
                // digits gives length 3 with radio4 checked, so radio4 turns off. Lengths over 6
                // change nothing.
                when (s.toString().length) {
                    0 -> binding.radio1.isChecked = false
                    1 -> if (binding.radio2.isChecked) {
                        binding.radio2.isChecked = false
                    } else {
                        binding.radio1.isChecked = !binding.radio1.isChecked
                    }
                    2 -> if (binding.radio3.isChecked) {
                        binding.radio3.isChecked = false
                    } else {
                        binding.radio2.isChecked = !binding.radio2.isChecked
                    }
                    3 -> if (binding.radio4.isChecked) {
                        binding.radio4.isChecked = false
                    } else {
                        binding.radio3.isChecked = !binding.radio3.isChecked
                    }
                    4 -> if (binding.radio5.isChecked) {
                        binding.radio5.isChecked = false
                    } else {
                        binding.radio4.isChecked = !binding.radio4.isChecked
                    }
                    5 -> if (binding.radio6.isChecked) {
                        binding.radio6.isChecked = false
                    } else {
                        binding.radio5.isChecked = !binding.radio5.isChecked
                    }
                    6 -> binding.radio6.isChecked = !binding.radio6.isChecked
                }
            }
        })
        binding.confirmButton.setOnClickListener {
            val pin = binding.txtotp.text.toString()
            // Only exactly six characters are sent; any other length shows a warning dialog
            // instead.
            if (pin.length == 6) {
                BaseRfidFragment.showLoading()
                // The returned subscription goes into disposables, and the result comes back
                // through onSuccess or onError.
                disposables.add(viewModel.verifyDriverPin(DriverPIN(pin), this))
            } else {
                MaterialAlertDialogBuilder(context!!)
                    .setTitle("Warning")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("PIN Code require and more than 6 length")
                    .setPositiveButton(android.R.string.yes, null)
                    .create().show()
            }
        }
        binding.txtotp.requestFocus()
        KeyboardVisibilityWatcher.showKeyboard(activity, binding.txtotp)
        // Tapping the radio row brings focus and the keyboard back to the hidden PIN field.
        binding.radioGroup.setOnClickListener {
            binding.txtotp.requestFocus()
            KeyboardVisibilityWatcher.showKeyboard(activity, binding.txtotp)
        }

    }

    override fun onSuccess(r: DriverRespond) {
        BaseRfidFragment.hideLoading()
        if (r.response.code == 200){

            // The server's id is narrowed with toInt before it is saved.
            BaseRfidFragment.prefsUtil.setDriverId(r.results.id.toInt())

            val activity = requireActivity()
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // The activity is cast now, while attached, so the delayed block still has a
            // controller.
            val listener = (this.activity as FragmentController)
            // The next screen is added 220 ms later on this thread's looper; it reads the PIN from
            // the text field at that moment and picks DriverOutFragment when fromRegister is true,
            // DriverInFragment otherwise.
            Handler().postDelayed({
                val f = if (fromRegister) DriverOutFragment(binding.txtotp.text.toString())
                        else DriverInFragment(binding.txtotp.text.toString())
                listener.addFragment(f, true)
            }, 220);
        } else {
            ResultDialogFragment(
                getString(R.string.auth),
                r.response.message
            ).show(activity?.supportFragmentManager ?: throw NullPointerException(), "Myfragemtn")
        }
    }

    // The card item offers the driver-card check instead of the PIN, for the same direction.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only this fragment's menu items.
        menu.clear()
        inflater.inflate(R.menu.driver_confirm_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            KeyboardVisibilityWatcher.hideKeyboard(binding.root)
        }
        if (item.itemId == R.id.driver_card) {
            (activity as FragmentController).removeFragment(RfidScanFragment(fromRegister), true)
        }

        // Neither item is marked handled here, so the superclass decides the result.
        return super.onOptionsItemSelected(item)
    }

    override fun onError(r: Throwable) {
        BaseRfidFragment.hideLoading()
        ResultDialogFragment(
            getString(R.string.auth),
            r.message.toString()
        ).show(requireActivity().supportFragmentManager, "Myfragemtn")
    }
}
