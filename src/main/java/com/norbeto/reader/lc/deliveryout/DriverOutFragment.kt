/*
 * Collects RFID tag EPCs for a driver's outgoing delivery and hands the list on. Tapping the card
 * starts or stops an inventory. The reader's FrameDispatcher callbacks are posted as Messages to
 * ScanHandler, which adds each new EPC to packingList and, while scanning is set, starts the next
 * inventory on every binary frame. The handler, the clear confirmation, the adapter and the save
 * action all share one packingList instance. Saving needs a network connection and at least one
 * entry, and then replaces this screen with CountLinenDeliveryFragment.
 */
package com.norbeto.reader.lc.deliveryout

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.DriverOutBinding
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.confirm.DeliveryViewModel
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher

/**
 * The driver PIN is passed on unchanged to CountLinenDeliveryFragment when the scanned list is
 * saved; it is kept in the fragment's arguments, so a fragment the system recreates has it too.
 */
class DriverOutFragment(): BaseRfidFragment() {
    constructor(driverPin: String) : this() { arguments = bundleOf("driverPin" to driverPin) }
    private val driverPin get() = requireArguments().getString("driverPin")!!

    private lateinit var binding: DriverOutBinding
    /**
     * ScanHandler reads this flag: while it is true, each binary frame starts another inventory.
     * The card's stop tap and the save action clear it, which ends that loop at the next frame.
     */
    private var scanning: Boolean = false
    /**
     * The view model is created on first access, which is binding.setHandler in onViewCreated, and
     * is scoped to this fragment through the factory.
     */
    private val viewModel: DeliveryViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { DeliveryViewModel() }).get(DeliveryViewModel::class.java)
    }
    private val adapter = LinenPackingAdapter()
    /**
     * This is the one list instance that the adapter shows, that ScanHandler and clear change in
     * place, and that save passes to the next fragment.
     */
    private var packingList = arrayListOf<LinenPacking>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        binding = DriverOutBinding.inflate(layoutInflater)

        BaseRfidFragment.actionBar?.setTitle(getString(R.string.driver_out))
        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.scan_rfid))
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setDisplayShowHomeEnabled(true)

        return binding.root
    }

    /**
     * The no-argument Handler constructor is used, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    private inner class ScanHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // A null obj, as posted when emitBinaryFrame receives null, matches neither branch and
            // is dropped.
            when (val obj = msg.obj) {
                is InventoryTag -> {
                    val epc = obj.strEPC
                    // indexOf compares with LinenPacking's equals, so a tag read again is skipped:
                    // three reads of the same EPC leave one entry and a subtitle count of 1.
                    if (packingList.indexOf(LinenPacking(epc)) == -1) {
                        packingList.add(LinenPacking(epc))
                        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, packingList.size))
                        adapter.notifyDataSetChanged()
                    }
                }
                is InventoryTag.BinaryFrame -> {
                    // Restarting here keeps the inventory going round after round, with the stored
                    // channel and power, until scanning is cleared.
                    if (scanning)
                        BaseRfidFragment.rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
            }
        }
    }

    private fun showClearConfirmation() {
        // The list is emptied only after the positive button and only when it has entries.
        // Clearing in place keeps the adapter's reference valid, so notifyDataSetChanged is
        // enough.
        MaterialAlertDialogBuilder(context!!).setTitle("Clear").setMessage("Do you really want to clear?").setPositiveButton(android.R.string.yes) { _, _ ->
            if (packingList.size > 0) {
                packingList.clear()
                val activity = this.activity
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, packingList.size))
                    }
                })
                adapter.notifyDataSetChanged()
            }
        }.setNegativeButton(android.R.string.no, null).create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items already in the menu, so only the items from packing_menu
        // appear.
        menu.clear()
        inflater.inflate(R.menu.packing_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // The network check comes first, so with no connection the error dialog shows even
                // when the list is empty.
                if (networkReceiver.isConnected()) {
                    if (packingList.size > 0) {

                        // Scanning is stopped before leaving, the same way as the card's stop
                        // branch, so ScanHandler no longer restarts inventory.
                        binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                        binding.btnScanProgess.visibility = View.GONE
                        scanning = false
                        binding.txtScan.text = getString(R.string.scan)

                        (activity as FragmentController).removeFragment(CountLinenDeliveryFragment(packingList, driverPin), true)
                    } else {

                        // An empty list keeps the screen open and only shows this result dialog.
                        val dialog = ResultDialogFragment( getString(R.string.driver_out), "Linen is required")
                        dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
                    }
                } else {
                    MaterialAlertDialogBuilder(context!!)
                        .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("No Internet connection!")
                        .setPositiveButton(android.R.string.yes, null)
                        .create().show()
                }
            }
            R.id.refresh -> showClearConfirmation()
            android.R.id.home->{
                (activity as AppCompatActivity).onBackPressed()
            }
        }
        // Every item, whether handled above or not, still returns the base class's result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The handler is initialised when the fragment is constructed, so it exists before
     * onViewCreated registers the callback that posts to it.
     */
    private val handler = ScanHandler()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored power must be set before any startInventory call, because each call passes
        // power.
        setPower(prefsUtil.getDOutPower())
        binding.setHandler(viewModel)


        // reader callbacks are handed over to the UI thread through the handler
        rfidCallback = object : FrameDispatcher() {

            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                val message = Message.obtain()
                message.obj = frame
                handler.sendMessage(message)
            }

            override fun emitTextFrame(tag: InventoryTag) {
                val message = Message.obtain()
                message.obj = tag
                handler.sendMessage(message)
            }
        }

        BaseRfidFragment.rfidHelper.registerObserver(rfidCallback)
        binding.cardView.setOnClickListener {
            // The progress bar's visibility holds the toggle state. When it is hidden, a tap shows
            // it, sets scanning and starts inventory; when it is shown, a tap hides it and clears
            // scanning.
            if (binding.btnScanProgess.visibility != View.VISIBLE) {
                binding.btnScanProgess.visibility = View.VISIBLE
                scanning = true
                binding.txtScan.text = getString(R.string.stop)
                binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                BaseRfidFragment.rfidHelper.startInventory(DeviceState.getInstance().channel, power)
            } else {
                binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                binding.btnScanProgess.visibility = View.GONE
                scanning = false
                binding.txtScan.text = getString(R.string.scan)
            }
        }


        val activity = this.activity

        binding.list.layoutManager = LinearLayoutManager(activity)
        val divider = ListDividerDecoration(activity!!, 0, 0, R.drawable.itemdecoration)
        binding.list.addItemDecoration(divider)
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        // The adapter gets the same list instance that the handler and clear change in place,
        // which is why notifyDataSetChanged() alone is called after each change.
        adapter.submitList(packingList)

    }

}
