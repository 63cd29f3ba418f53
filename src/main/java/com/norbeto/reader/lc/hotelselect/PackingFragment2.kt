/*
 * Collects RFID tag reads into a packing list and sends that list to a packing step for one hotel
 * and transaction code. The reader's frames go through tagHandler, which adds each new EPC to
 * linens and starts the next inventory round while scanning is on. The save menu item passes the
 * list in a PackingModel to a PackingFragment, with this fragment as its callback. Results come
 * back through onPacked, onSuccess and onError. onPacked removes packed tags via linenHandler, and
 * the screen closes once the list is empty.
 */
package com.norbeto.reader.lc.hotelselect

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.PackingFragmentBinding
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.DefaultRespond
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.model.PackingModel
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher

class PackingFragment2() : BaseRfidFragment(),
    PackingViewModel.PackingCallback, PackingFragment.PackingCallback {
    /**
     * The values go into the arguments bundle, so they are still there when the system rebuilds
     * the fragment through the no-argument constructor.
     */
    constructor(hotelId: Long?, tranCode: String?) : this() { arguments = bundleOf("hotelId" to hotelId, "tranCode" to tranCode) }
    /**
     * This is null when the key is absent or was stored as null.
     */
    private val hotelId get() = requireArguments().get("hotelId") as Long?
    private val tranCode get() = requireArguments().getString("tranCode")

    /**
     * Set by the scan card and the save item. It tells tagHandler whether to chain another
     * inventory round.
     */
    private var isScanning = false

    private lateinit var binding: PackingFragmentBinding
    /**
     * A single list shared by the adapter, both handlers, packingModel.linens and the saved
     * instance state. Every change to it must be followed by notifyDataSetChanged.
     */
    private val linens = ArrayList<LinenPacking>()
    private var packingModel: PackingModel = PackingModel()
    private var adapter: LinenPackingAdapter = LinenPackingAdapter()

    @SuppressLint("HandlerLeak")
    private val tagHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (val msgo = msg.obj) {
                is InventoryTag -> {
                    // indexOf uses LinenPacking equality. A tag read again in a later round is
                    // skipped only as far as that equality matches two entries for the same EPC.
                    if (linens.indexOf(LinenPacking(msgo.strEPC)) == -1) {
                        linens.add(LinenPacking(msgo.strEPC))
                        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                        adapter.notifyDataSetChanged()
                    }
                }
                is InventoryTag.BinaryFrame -> {
                    // inventory round ended: start the next one while still scanning
                    if (isScanning)
                        // Later rounds use the channel from DeviceState, while the first round
                        // from the scan card uses 0xFF.
                        BaseRfidFragment.rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val linenHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.obj is LinenArray) {
                val linenList = msg.obj as LinenArray
                // For each packed tag, the first entry with the same tagId is removed. Example:
                // linens [A,B,C] and packed [A,C] leave [B] after two passes.
                for (i in 0 until linenList.size) {
                    // drop the packed tag from the scanned list
                    val listSize = linens.size - 1
                    // With an empty scanned list, listSize is -1, and the range 0..-1 would just
                    // be empty. The check skips the search outright.
                    if (listSize >= 0) {
                        loop@ for (j in 0..listSize) {
                            if (linenList[i].tagId == linens[j].tagId) {
                                linens.removeAt(j)
                                break@loop
                            }
                        }
                    }
                    // The refresh runs once, after the last packed item. An empty LinenArray never
                    // reaches this branch, so nothing is redrawn.
                    if (i == linenList.size - 1) {
                        adapter.notifyDataSetChanged()
                        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                        // Once every scanned tag is packed, the screen is left.
                        if (linens.size == 0)
                        activity?.onBackPressed()
                    }
                }
            }
        }
    }


    private fun showClearDialog() {
        // The dialog needs a context, so a detached fragment throws here.
        val context = context ?: throw NullPointerException()
        MaterialAlertDialogBuilder(context).setTitle("Clear")
                .setMessage("Do you really want to clear?")
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    if (linens.size > 0) {
                        linens.clear()
                        // The subtitle is set through runOnUiThread. The list is cleared and
                        // notified directly in the button callback.
                        activity?.runOnUiThread(Runnable {
                            BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                        })
                        adapter.notifyDataSetChanged()
                    }
                }
                .setNegativeButton(android.R.string.no, null).create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanned tags of a screen the system recreates, kept by onSaveInstanceState
        savedInstanceState?.getParcelableArrayList<LinenPacking>("linens")?.let { linens.addAll(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("linens", linens)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PackingFragmentBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        BaseRfidFragment.actionBar?.setTitle(getString(R.string.packing))
        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.scan_rfid))
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setDisplayShowHomeEnabled(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items from an earlier menu from remaining beside packing_menu.
        menu.clear()
        inflater.inflate(R.menu.packing_menu, menu)
        menu.findItem(R.id.save).setOnMenuItemClickListener {
            // Saving needs both a network connection and at least one scanned tag. Either failure
            // shows an error dialog instead.
            if (networkReceiver.isConnected()) {
                if (linens.size > 0) {
                    binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                    binding.btnScanProgess.visibility = View.GONE
                    // Scanning stops before the hand-off, so tagHandler starts no new round.
                    isScanning = false
                    binding.txtScan.text = getString(R.string.scan)
                    // The model gets the same list instance, not a copy, so later removals also
                    // show in packingModel.linens.
                    packingModel.linens = linens
                    (activity as FragmentController)
                        .removeFragment(PackingFragment(packingModel, this), true)
                }else{
                    val context = context ?: throw NullPointerException()
                    MaterialAlertDialogBuilder(context).setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp).setMessage("Scan RFID first!")
                        .setPositiveButton(android.R.string.yes,null).create().show()
                }
            } else {
                val context = context ?: throw NullPointerException()
                MaterialAlertDialogBuilder(context).setTitle("Error")
                    .setIcon(R.drawable.ic_warning_icon_24dp).setMessage("No Internet connection!")
                    .setPositiveButton(android.R.string.yes,null).create().show()
            }
            // Returning false leaves the click unconsumed, so normal menu item handling still
            // runs.
            false
        }
        menu.findItem(R.id.refresh).setOnMenuItemClickListener { showClearDialog()
            false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPower(BaseRfidFragment.prefsUtil.getPackingPower())
        // Both frame types go to tagHandler as Message objects, which moves the processing onto
        // tagHandler's thread.
        rfidCallback = object : FrameDispatcher() {
            override fun emitBinaryFrame(t: InventoryTag.BinaryFrame?) {
                val msg = Message.obtain()
                msg.obj = t
                tagHandler.sendMessage(msg)
            }

            override fun emitTextFrame(t: InventoryTag) {
                val msg = Message.obtain()
                msg.obj = t
                tagHandler.sendMessage(msg)
            }
        }

        packingModel.hotelId = hotelId?:0
        packingModel.tranCode = tranCode?:""
        // A null tranCode also compares unequal to "" and gives type 2, although tranCode itself
        // is stored as "".
        packingModel.type = if (tranCode != "") 2 else 1
        packingModel.packById = BaseRfidFragment.prefsUtil.getUserId().toLong()
        // The observer is registered here, after rfidCallback is set, so frames have somewhere to
        // go before any scan begins.
        BaseRfidFragment.rfidHelper.registerObserver(rfidCallback)

        binding.card.setOnClickListener {
            // The card toggles scanning. Stopping only clears isScanning, and the round already
            // running ends without a follow-up.
            if (!isScanning) {
                binding.btnScanProgess.visibility = View.VISIBLE
                isScanning = true
                binding.txtScan.text = getString(R.string.stop)
                binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                BaseRfidFragment.rfidHelper.startInventory(0xFF.toByte(),power)
            } else {
                binding.icon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                binding.btnScanProgess.visibility = View.GONE
                isScanning = false
                binding.txtScan.text = getString(R.string.scan)
            }
        }

        binding.list.layoutManager = LinearLayoutManager(activity)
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
        // The adapter is handed the live list. Later changes show only through the
        // notifyDataSetChanged calls in the handlers and dialogs.
        adapter.submitList(linens)

    }


    override fun onSuccess(respond: DefaultRespond) {
        // Only a response code of 200 counts as success. That shows the count and pops the whole
        // back stack. Any other code shows the server's message.
        if (respond.response.code == 200) {
            val resultDialog = ResultDialogFragment2(getString(R.string.packing), "${linens.size} Linen has been pack")
            val ft = (activity?.supportFragmentManager)?: throw NullPointerException()
            resultDialog.show(ft, "Myfragemtn")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val context = context ?: throw NullPointerException()
            MaterialAlertDialogBuilder(context).setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp).setMessage(respond.response.message)
                .setPositiveButton(android.R.string.yes,null).create().show()
        }
        // The loading indicator is hidden on both branches.
        BaseRfidFragment.hideLoading()
    }

    /**
     * Posting to linenHandler keeps list changes on the same thread as the tag reads.
     */
    override fun onPacked(linens: LinenArray) {
        val msg = Message.obtain()
        msg.obj = linens
        linenHandler.sendMessage(msg)
    }

    override fun onError(e: Throwable) {
        BaseRfidFragment.hideLoading()
        val context = context ?: throw NullPointerException()
        MaterialAlertDialogBuilder(context).setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp).setMessage(e.message)
            .setPositiveButton(android.R.string.yes,null)
            .create()
            .show()
    }
}
