/*
 * Edits reader power settings by reading nine sliders from PowerFragmentBinding in onSaveClicked,
 * writing each value to a UserPrefs property or setter, then leaving through the activity's back
 * handling. The binding and prefsUtil are only set in onCreateView, so onSaveClicked depends on
 * that having run first.
 */
package com.norbeto.reader.lc.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.binding2.PowerFragmentBinding
import com.norbeto.reader.lcreader.util.UserPrefs

class PowerFragment : BaseRfidFragment() {
    private lateinit var binding: PowerFragmentBinding
    lateinit var prefsUtil: UserPrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        actionBar?.subtitle = "Reader Power"
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        binding = PowerFragmentBinding.inflate(layoutInflater)
        // Needs an attached activity, since activity!! throws when the fragment is detached.
        prefsUtil = UserPrefs(activity!!)
        // Hands this fragment to the layout's data-binding variable so its expressions can reach
        // the fragment.
        binding.viewModel = this
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun onSaveClicked(v: View) {
        // Slider numbers do not follow the order of the writes: seventhSlider feeds regPower,
        // while firstSlider feeds setCountStockPower further down.
        prefsUtil.regPower = binding.seventhSlider.value
        prefsUtil.rejectPower = binding.eighthSlider.value
        prefsUtil.retagPower = binding.ninthSlider.value

        prefsUtil.setDInPower(binding.secondSlider.value)
        prefsUtil.setDOutPower(binding.thirdSlider.value)
        prefsUtil.setPackingPower(binding.fifthSlider.value)
        prefsUtil.setCountStockPower(binding.firstSlider.value)
        prefsUtil.qaqcPower = binding.sixthSlider.value
        prefsUtil.driverRfid = binding.fourthSlider.value
        (activity as AppCompatActivity).onBackPressed()
    }
}
