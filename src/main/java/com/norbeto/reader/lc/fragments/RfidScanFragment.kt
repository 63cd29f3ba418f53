/*
 * Runs an RFID scan screen. The scan button starts an inventory on the reader, and tag callbacks
 * are posted to a main-thread Handler that adds each new EPC to a list shown in a RecyclerView.
 * The Save menu item passes the collected list on to QaqcFragment. The linens list is shared by
 * the adapter and the request model and is only changed in place. The scanning flag keeps
 * inventory rounds going, because each binary frame restarts inventory while it is set.
 */
package com.norbeto.reader.lc.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.QaQcFragmentBinding
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.model.QaqcRequestModel
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher

class RfidScanFragment(): BaseRfidFragment() {

    /**
     * Read by the handler on each binary frame. Clearing it stops the next restart rather than
     * cutting short a round already under way.
     */
    private var scanning: Boolean = false
    private lateinit var binding: QaQcFragmentBinding
    private val request = QaqcRequestModel()
    /**
     * The same instance goes to the adapter and to request.linens, so adds and clears show up in
     * both without copying.
     */
    private var linens = ArrayList<LinenPacking>()
    private var adapter = LinenPackingAdapter()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        actionBar?.setTitle("QA&QC")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setSubtitle(getString(R.string.scan_rfid))
        binding = QaQcFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.packing_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.handler = this
        setPower(prefsUtil.getQaqcPower())
        // Both kinds of frame are only wrapped in a Message and posted. All list and UI work
        // happens later in handler, on the main thread.
        rfidCallback = object : FrameDispatcher() {
            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                val message: Message = Message.obtain()
                message.obj = frame
                handler.sendMessage(message)
            }

            override fun emitTextFrame(tag: InventoryTag) {
                val message: Message = Message.obtain()
                message.obj = tag
                handler.sendMessage(message)
            }
        }
        rfidHelper.registerObserver(rfidCallback)
        binding.list.addItemDecoration(
                ListDividerDecoration(
                        activity!!,
                        0,
                        0,
                        R.drawable.itemdecoration
                )
        )
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        // The adapter gets the list once. Later in-place adds and clears are shown with
        // notifyDataSetChanged rather than a new submit.
        adapter.submitList(linens)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            request.linens = linens
           // Saving with an empty list only shows a warning. Otherwise scanning is turned off, so
           // later binary frames stop restarting inventory, and the next screen gets the request
           // holding the scanned list.
           if (linens.size > 0){
               scanning = false
               (activity as FragmentController).removeFragment(QaqcFragment(request, false), true)
           }
           else {
               MaterialAlertDialogBuilder(context!!)
                       .setTitle("Invalid")
                       .setIcon(R.drawable.ic_warning_icon_24dp)
                       .setMessage("Scan RFID first!")
                       .setPositiveButton(android.R.string.yes, null)
                       .create()
                       .show()
           }

        }
        if (item.itemId == R.id.refresh) {
            val dialog = MaterialAlertDialogBuilder(context!!)
                    .setTitle("Clear")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("Do you really want to clear?")
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        if (linens.size > 0) {
                            linens.clear()
                            adapter.notifyDataSetChanged()
                            request.linens = linens
                            activity?.runOnUiThread {
                                actionBar?.setSubtitle(
                                        getString(
                                                R.string.total__,
                                                linens.size
                                        )
                                )
                            }
                        }
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .create()
            dialog.show()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    fun onScanButtonClick(v: View) {
        if (!scanning) {
            binding.btnScanProgess.visibility = View.VISIBLE
            scanning = true
            binding.txtScan.text = getString(R.string.stop)
            binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
            // The flag is set before the first start so the handler keeps restarting inventory as
            // binary frames arrive. The first start passes 255 as the first argument, while later
            // restarts pass DeviceState's channel in that position.
            rfidHelper.startInventory(255.toByte(), power)
        } else {
            binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
        }
    }

    // Reader callbacks are posted here so the list and action bar are updated on the main thread.
    private val handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            if (obj is InventoryTag) {
                val epc = obj.strEPC
                // Deduplication relies on LinenPacking equality. For example, the same EPC read
                // again in a later round makes indexOf return its index and is skipped, so the
                // subtitle counts distinct EPCs.
                if (linens.indexOf(LinenPacking(epc)) == -1) {
                    linens.add(LinenPacking(epc))
                    actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                    adapter.notifyDataSetChanged()
                }
            } else if (obj is InventoryTag.BinaryFrame) {
                // Keep the inventory going while scanning is on.
                if (scanning) {
                    rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
            }
        }
    }
}
