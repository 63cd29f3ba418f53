/*
 * Collects RFID tag reads into a list of unique EPCs and passes that list on when the user saves.
 * onViewCreated registers a FrameDispatcher with the shared rfidHelper. It wraps every frame in a
 * Message for `handler`, which appends unseen tags and refreshes the subtitle count. While
 * `scanning` is true, each BinaryFrame starts a new inventory round, so reading continues until
 * toggleScan or save clears the flag. The menu's save item builds `requestModel` from the list,
 * and refresh empties the list after the user confirms.
 */
package com.norbeto.reader.lc.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher

import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.QaqcSingleBinding
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lc.model.Category
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.model.QaqcRequestModel
import com.norbeto.reader.lcreader.util.ListDividerDecoration

/**
 * Scans RFID tags into a deduplicated packing list for one category and hands the list to
 * QaqcFragment on save. A null category is saved as category id 0. The category is kept in the
 * fragment's arguments, so a fragment the system recreates has it too.
 */
class ScanPackingFragment() : BaseRfidFragment() {
    constructor(category: Category?) : this() { arguments = bundleOf("category" to category) }
    /**
     * Read from the arguments bundle on every access; requireArguments throws
     * IllegalStateException if the fragment was given no arguments.
     */
    private val category get() = requireArguments().getParcelable<Category>("category")
    private lateinit var binding: QaqcSingleBinding
    /**
     * Set and cleared by toggleScan and cleared on save; the handler reads it to decide whether to
     * start another round.
     */
    private var scanning = false
    private val adapter: LinenPackingAdapter = LinenPackingAdapter()
    /**
     * This one list object backs the adapter and is assigned to requestModel.linens, so changes to
     * it are seen through both.
     */
    private val scannedLinens = ArrayList<LinenPacking>()
    private val requestModel = QaqcRequestModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        BaseRfidFragment.actionBar?.setTitle("QA&QC")
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.scan_rfid))

        binding = QaqcSingleBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared first so that only the items from packing_menu appear.
        menu.clear()
        inflater.inflate(R.menu.packing_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = this
        // Both startInventory calls in this fragment pass `power`.
        setPower(BaseRfidFragment.prefsUtil.getQaqcPower())

        // Reader callbacks are forwarded to the main thread through the handler
        rfidCallback = object : FrameDispatcher() {
            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame) {
                val message = Message.obtain()
                message.obj = frame
                handler.sendMessage(message)
            }

            override fun emitTextFrame(tag: InventoryTag) {
                val msg = Message.obtain()
                msg.obj = tag
                handler.sendMessage(msg)
            }
        }
        // Registered only after rfidCallback is assigned, so the reader reports through this
        // fragment's dispatcher.
        BaseRfidFragment.rfidHelper.registerObserver(rfidCallback)

        binding.list.addItemDecoration(ListDividerDecoration(activity!!, 0, 0, R.drawable.itemdecoration))
        binding.list.setAdapter(adapter)
        binding.list.setHasFixedSize(true)
        adapter.submitList(scannedLinens)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.save) {
            requestModel.linens = scannedLinens
            // A null category or a null id both give categoryId 0.
            requestModel.categoryId = if (category?.id != null) category!!.id!! else 0
            if (scannedLinens.size > 0) {
                // Cleared before leaving so a late BinaryFrame does not start another round.
                scanning = false
                (activity as FragmentController).removeFragment(QaqcFragment(requestModel, true), true)
            } else {
                MaterialAlertDialogBuilder(context!!)
                        .setTitle("Invalid")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("Scan RFID first!")
                        .setPositiveButton(android.R.string.yes, null)
                        .create()
                        .show()
            }
        }

        // Checked separately from save, and both paths still end in the superclass call.
        if (item.itemId == R.id.refresh) {
            val confirmDialog = MaterialAlertDialogBuilder(context!!)
                    .setTitle("Clear")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("Do you really want to clear?")
                    .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // An empty list is left as it is; otherwise the list is emptied and
                            // the subtitle shows a total of 0.
                            if (scannedLinens.size > 0) {
                                scannedLinens.clear()
                                adapter.notifyDataSetChanged()
                                requestModel.linens = scannedLinens
                                activity?.runOnUiThread {
                                    BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, scannedLinens.size))
                                }
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .create()
            confirmDialog.show()
        }
        return super.onOptionsItemSelected(item)
    }

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.obj) {
                is InventoryTag -> {
                    val tag = msg.obj as InventoryTag
                    // indexOf compares a new LinenPacking through equals, so a repeated EPC is
                    // skipped only if equals matches on that value.
                    if (scannedLinens.indexOf(LinenPacking(tag.strEPC)) == -1) {
                        scannedLinens.add(LinenPacking(tag.strEPC))
                        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, scannedLinens.size))
                        // The whole list is redrawn for each new tag rather than a single inserted
                        // row.
                        adapter.notifyDataSetChanged()
                    }
                }
                is InventoryTag.BinaryFrame -> {
                    // Restart the inventory round while scanning is active
                    if (scanning)
                        // The first round uses 0xff.toByte() from toggleScan, while rounds started
                        // here use the channel held by DeviceState.
                        BaseRfidFragment.rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
            }
        }
    }

    /**
     * Stopping sends no command to the reader; once the flag is clear, the next BinaryFrame does
     * not start another round.
     */
    fun toggleScan(v: View) {
        if (!scanning) {
            binding.btnScanProgess.setVisibility(View.VISIBLE)
            scanning = true
            binding.txtScan.text = getString(R.string.stop)
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
            BaseRfidFragment.rfidHelper.startInventory(0xff.toByte(), power)
        } else {
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.setVisibility(View.GONE)
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
        }
    }
}
