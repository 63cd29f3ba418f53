/*
 * Runs a stock-count screen. The user toggles RFID scanning, and each tag read becomes a
 * LinenPacking entry. Distinct entries are listed, with a running total in the action bar
 * subtitle. Reader callbacks arrive through a FrameDispatcher that only posts Messages to the
 * fragment's Handler, so all changes to linenPackings and the adapter happen in handleMessage.
 * Scanning is a loop driven by that handler: onScanClick sends the first inventory command, and
 * each binary frame sends the next while the scanning flag is set. The count menu item stops
 * scanning and opens a result fragment over the same list.
 */
package com.norbeto.reader.lc.countstock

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
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.FragmentCountStockBinding
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import app.device.frame.model.InventoryTag

class CountStockFragment : BaseRfidFragment(), CountStockResultFragment.StockCountListener {
    private var scanning = false
    private lateinit var binding: FragmentCountStockBinding
    /**
     * This list is mutated in place by the handler and passed by reference to
     * CountStockResultFragment, so views are refreshed with notifyDataSetChanged rather than by
     * submitting new lists.
     */
    private val linenPackings = ArrayList<LinenPacking>()
    private val adapter = LinenPackingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentCountStockBinding.inflate(layoutInflater)
        binding.setItem(this)
        BaseRfidFragment.actionBar?.title = "Count-Stock"
        BaseRfidFragment.actionBar?.subtitle = getString(R.string.scan_rfid)
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.countstock_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preference value is stored as this screen's reader power, and every startInventory
        // call below passes it back as power.
        setPower(BaseRfidFragment.prefsUtil.getCountStockPower())
        // Both frame kinds are wrapped in a Message and posted, so the list and views are only
        // touched inside handleMessage on the handler's thread.
        rfidCallback = object : app.frame.FrameDispatcher() {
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
        // Once registered, this dispatcher receives the reader frames that feed the handler.
        BaseRfidFragment.rfidHelper.registerObserver(rfidCallback)
        binding.list.addItemDecoration(ListDividerDecoration(activity!!, 0, 0, R.drawable.itemdecoration))
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        adapter.submitList(linenPackings)
    }

    /**
     * The handler is created during fragment construction, so the no-argument Handler binds to the
     * Looper of that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The message type selects the action: an Int clears the list, a tag adds an entry,
            // and the `BinaryFrame` object re-sends the reader command while scanning.
            when (val obj = msg.obj) {
                is Int -> {
                    linenPackings.clear()
                    BaseRfidFragment.actionBar?.apply {
                        subtitle = getString(R.string.total__, linenPackings.size)
                    }
                }
                is InventoryTag -> {
                    val epc = obj.strEPC
                    // indexOf compares with equals, so duplicate detection follows LinenPacking's
                    // equality on a new instance built from the same EPC.
                    val index = linenPackings.indexOf(LinenPacking(epc))
                    // A repeated EPC returns early, skipping both the subtitle and the adapter
                    // refresh. For example, reading tags A, B, A leaves two entries and a total of
                    // 2.
                    if (index == -1) {
                        linenPackings.add(LinenPacking(epc))
                        BaseRfidFragment.actionBar?.apply {
                            subtitle = getString(R.string.total__, linenPackings.size)
                        }
                    } else return
                }
                is InventoryTag.BinaryFrame -> {
                    if (scanning) {
                        BaseRfidFragment.rfidHelper
                            .startInventory(app.frame.DeviceState.getInstance().channel, power)
                    }
                    return
                }
                else -> return
            }
            // This line is reached only after a clear or a newly added tag, so the list redraws
            // once per actual change.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The result screen calls back here. The data argument is ignored, and the shared list is only
     * redrawn.
     */
    override fun onStockCounted(data: ArrayList<LinenCountWithTag>) {
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
            }
            R.id.count -> openCountResult()
            R.id.refresh -> showClearDialog()
        }
        // Items handled above still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    fun onScanClick(v: View) {
        if (!scanning) {
            binding.btnScanProgess.visibility = View.VISIBLE
            scanning = true
            binding.txtScan.text = getString(R.string.stop)
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
            // Starts the first round; later rounds are sent from the handler's `BinaryFrame` branch.
            BaseRfidFragment.rfidHelper.startInventory((-1).toByte(), power)
        } else {
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            // Stopping only clears the flag, and the next `BinaryFrame` message then sends no further
            // command.
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
        }
    }

    /**
     * Clearing goes through the handler with an Int payload, so it is queued behind pending tag
     * messages. Nothing is sent when the list is already empty.
     */
    private fun showClearDialog() {
        val dialog = MaterialAlertDialogBuilder(context!!)
            .setTitle("Clear")
            .setMessage("Do you really want to clear?")
            .setPositiveButton(android.R.string.yes) { dialog: DialogInterface?, which: Int ->
                if (linenPackings.size > 0) {
                    val message = Message.obtain()
                    message.obj = 1
                    handler.sendMessage(message)
                }
            }
            .setNegativeButton(android.R.string.no, null).create()
        dialog.show()
    }

    private fun openCountResult() {
        // The scanning UI and flag are reset before leaving, which ends the inventory loop at the
        // next binary frame. An empty list shows a warning instead.
        if (linenPackings.size > 0) {
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
            (activity as FragmentController).removeFragment(CountStockResultFragment(linenPackings, this), true)
        } else {
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Warning")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage("Please scan RFID first!")
                .setPositiveButton(android.R.string.yes, null).create()
                .show()
        }
    }
}
