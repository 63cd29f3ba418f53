package com.norbeto.reader.lc.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.databinding.FragmentPowerBinding
import com.norbeto.reader.lcreader.util.UserPrefs

class PowerFragment : BaseRfidFragment() {
    private lateinit var binding: FragmentPowerBinding
    lateinit var prefsUtil: UserPrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        actionBar()?.subtitle = "Reader Power"
        actionBar()?.setDisplayHomeAsUpEnabled(true)
        actionBar()?.setDisplayShowHomeEnabled(true)
        binding = FragmentPowerBinding.inflate(layoutInflater)
        // The activity is non-null while the view is being created, so the non-null assertion
        // holds here.
        prefsUtil = UserPrefs(activity!!)
        // The layout calls onSaveClicked through this binding variable.
        binding.viewModel = this
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu drops items added by the host activity so this screen shows none.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun onSaveClicked(v: View) {
        // Each slider value is written straight to preferences; the slider's own range bounds what
        // can be stored.
        prefsUtil.regPower = binding.sliderRegister.value
        prefsUtil.rejectPower = binding.sliderReject.value
        prefsUtil.retagPower = binding.sliderReserialAndRetag.value

        // These fields are written through setters rather than property assignment, but each takes
        // the matching slider value the same way.
        prefsUtil.setdInPower(binding.sliderDeliveryIn.value)
        prefsUtil.setdOutPower(binding.sliderDeliveryOut.value)
        prefsUtil.setPackingPower(binding.sliderPacking.value)
        prefsUtil.setCountStockPower(binding.sliderCountstock.value)
        prefsUtil.qaqcPower = binding.sliderQaqc.value
        prefsUtil.driverRfid = binding.sliderDrvierrfid.value
        (activity as AppCompatActivity).onBackPressed()
    }
}
