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
import com.norbeto.reader.lc.NavigationHost
import com.norbeto.reader.lc.databinding.FragmentCountStockkBinding
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import com.rfid.rxobserver.bean.RXInventoryTag

class CountStockFragment : BaseRfidFragment(), CountStockFragment2.StockCountListener {
    private var scanning = false
    private lateinit var binding: FragmentCountStockkBinding
    private val linenPackings = ArrayList<LinenPacking>()
    private val adapter = LinenPackingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentCountStockkBinding.inflate(layoutInflater)
        binding.setItem(this)
        BaseRfidFragment.supportActionBar?.title = "Count-Stock"
        BaseRfidFragment.supportActionBar?.subtitle = getString(R.string.scan_rfid)
        BaseRfidFragment.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.countstock_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHostActivity(BaseRfidFragment.getSession().host)
        // Both callbacks post the object to the fragment's handler, so list and action-bar updates
        // run on that handler's looper instead of the reader callback thread.
        setFrameDispatcher(object : e.d.f.a() {
            override fun a(obj: RXInventoryTag.b?) {
                val message = Message.obtain()
                message.obj = obj
                handler.sendMessage(message)
            }

            override fun a(tag: RXInventoryTag) {
                val message = Message.obtain()
                message.obj = tag
                handler.sendMessage(message)
            }
        })
        // The reader's callback is replaced each time this view is created, so frames are routed
        // to this fragment's dispatcher.
        BaseRfidFragment.getRfidReader().setCallback(getRfidCallback())
        binding.list.addItemDecoration(ListDividerDecoration(activity!!, 0, 0, R.drawable.itemdecoration))
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        // The adapter gets this same list, so changes made in the handler show after
        // notifyDataSetChanged.
        adapter.setItems(linenPackings)
    }

    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The message type selects the action: an Int clears the list, a tag adds an entry,
            // and the `b` object re-sends the reader command while scanning.
            when (val obj = msg.obj) {
                is Int -> {
                    linenPackings.clear()
                    BaseRfidFragment.supportActionBar?.apply {
                        subtitle = getString(R.string.total__, linenPackings.size)
                    }
                }
                is RXInventoryTag -> {
                    val epc = obj.strEPC
                    // Tags are de-duplicated by LinenPacking equality, and a repeated EPC returns
                    // without refreshing the adapter.
                    val index = linenPackings.indexOf(LinenPacking(epc))
                    if (index == -1) {
                        linenPackings.add(LinenPacking(epc))
                        BaseRfidFragment.supportActionBar?.apply {
                            subtitle = getString(R.string.total__, linenPackings.size)
                        }
                    } else return
                }
                is RXInventoryTag.b -> {
                    // Another command is sent only while the flag is set, so clearing scanning
                    // stops the loop after the current round.
                    if (scanning) {
                        BaseRfidFragment.getRfidReader()
                            .sendText(e.d.f.b.a().a, power)
                    }
                    return
                }
                else -> return
            }
            // Reached only after a clear or a newly added tag.
            adapter.notifyDataSetChanged()
        }
    }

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
        return super.onOptionsItemSelected(item)
    }

    fun onScanClick(v: View) {
        if (!scanning) {
            binding.btnScanProgess.visibility = View.VISIBLE
            scanning = true
            binding.txtScan.text = getString(R.string.stop)
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
            // Starts the first round; later rounds are sent from the handler's `b` branch.
            BaseRfidFragment.getRfidReader().sendText((-1).toByte(), power)
        } else {
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            // Stopping only clears the flag, and the next `b` message then sends no further
            // command.
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
        }
    }

    private fun showClearDialog() {
        val dialog = MaterialAlertDialogBuilder(context!!)
            .setTitle("Clear")
            .setMessage("Do you really want to clear?")
            .setPositiveButton(android.R.string.yes) { dialog: DialogInterface?, which: Int ->
                if (linenPackings.size > 0) {
                    val message = Message.obtain()
                    // Any Int payload makes the handler clear the list.
                    message.obj = 1
                    handler.sendMessage(message)
                }
            }
            .setNegativeButton(android.R.string.no, null).create()
        dialog.show()
    }

    private fun openCountResult() {
        // The result screen opens only with at least one scanned tag; otherwise a warning is
        // shown.
        if (linenPackings.size > 0) {
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            // Scanning is stopped before navigating so the handler stops re-sending commands while
            // the result screen is shown.
            scanning = false
            binding.txtScan.text = getString(R.string.scan)
            (activity as NavigationHost).removeFragment(CountStockFragment2(linenPackings, this), true)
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
