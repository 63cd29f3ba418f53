/*
 * Lets a driver scan RFID linen tags into a list with no repeated entries and hand that list to a
 * delivery count screen. Reader frames reach a FrameDispatcher registered with the shared
 * rfidHelper and are posted as Messages to tagHandler. tagHandler adds new EPCs and updates the
 * list and subtitle, and it restarts inventory after each binary frame while scanning is true.
 * Save opens CountLinenDeliveryFragment with the tags, this fragment as listener and the PIN. That
 * fragment reports confirmed linens through onLinenArray, and linenHandler removes them, going
 * back once the list is empty.
 */
package com.norbeto.reader.lc.countdelivery.ui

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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.DriverInBinding
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.confirm.LinenAdapter
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import app.frame.DeviceState
import app.frame.FrameDispatcher
import app.device.frame.model.InventoryTag

/**
 * The driver PIN and the scanned tags are kept in the fragment's arguments, so a fragment the
 * system recreates has them too, and the tags stay the list CountLinenDeliveryFragment counts.
 */
class DriverInFragment(): BaseRfidFragment(),
    CountLinenDeliveryFragment.OnLinenArrayListener {
    /**
     * The no-argument constructor sets no arguments, so a fragment built directly with it throws
     * as soon as pin or tags is read, because requireArguments fails.
     */
    constructor(pin: String) : this() { arguments = bundleOf("pin" to pin).apply { putParcelableArrayList("tags", ArrayList<LinenPacking>()) } }
    private val pin get() = requireArguments().getString("pin")!!

    private lateinit var binding: DriverInBinding
    private var scanning = false
    /**
     * Every add, removeAt and clear below goes through this getter, so the list held in the
     * arguments is the one that changes.
     */
    private val tags get() = requireArguments().getParcelableArrayList<LinenPacking>("tags")!!
    private val adapter = LinenAdapter()

    // Collects scanned tags on the main thread and keeps inventory running while scanning.
    private val tagHandler = @SuppressLint("HandlerLeak")
    object : Handler() {

        override fun handleMessage(msg: Message) {

            when(msg.obj) {

                is InventoryTag -> {
                    val tag = msg.obj as InventoryTag

                    // contains relies on LinenPacking equality, so a repeated EPC is skipped only
                    // as far as that equality compares the EPC.
                    if (!tags.contains(LinenPacking(tag.strEPC)) ) {
                        tags.add(LinenPacking(tag.strEPC))
                        // The subtitle shows the distinct count. For example, after the third new
                        // EPC it shows a total of 3.
                        BaseRfidFragment.actionBar?.subtitle = getString(R.string.total__, tags.size)
                        adapter.notifyDataSetChanged()

                    }
                }
                is InventoryTag.BinaryFrame -> {
                    // Restarting here is what keeps inventory going. Once scanning is false,
                    // binary frames no longer restart it and reading stops after the current
                    // round.
                    if (scanning) {
                        BaseRfidFragment.rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                    }

                }
            }
        }
    }

    // Removes the linens confirmed by the delivery screen from the scanned list.
    private val linenHandler = @SuppressLint("HandlerLeak")
    object : Handler() {

        override fun handleMessage(msg: Message) {

            when(msg.obj) {
                is LinenArray -> {

                    val linenArray = msg.obj as LinenArray

                    val size: Int = linenArray.size
                    // For each confirmed linen, the first tag with a matching tagId is removed.
                    // Example: tags [A,B,C] with array [B,C] gives [A,C] and then [A], and the
                    // subtitle shows a total of 1.
                    for (i in 0 until size) {

                        // This is recomputed on each outer pass because earlier passes shrink
                        // tags.
                        val tagSize: Int = tags.size - 1
                        if (tagSize >= 0) {

                            for (j in 0..tagSize) {
                                if (linenArray.get(i).tagId == tags.get(j).tagId) {
                                    tags.removeAt(j)
                                    // The break is needed because removeAt shifts later entries,
                                    // and going on would skip one and could index past the end.
                                    break
                                }
                            }
                        }
                        // The list and subtitle refresh only once, on the last element. An empty
                        // LinenArray never reaches this check and changes nothing.
                        if (i == linenArray.size - 1) {
                            adapter.notifyDataSetChanged()
                            BaseRfidFragment.actionBar?.subtitle = getString(R.string.total__, tags.size)
                            if (tags.size == 0) {
                                // Going back when every scanned tag has been confirmed closes this
                                // screen.
                                activity?.onBackPressed()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        BaseRfidFragment.actionBar?.title = getString(R.string.driver_in)
        BaseRfidFragment.actionBar?.subtitle = getString(R.string.scan_rfid)
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setDisplayShowHomeEnabled(true)

        binding = DriverInBinding.inflate(layoutInflater)


        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first drops items that others have added, so only delivery_in_menu's items
        // appear.
        menu.clear()
        inflater.inflate(R.menu.delivery_in_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The power set here is passed to both startInventory calls below.
        setPower(prefsUtil.getDInPower())

        // Both emit methods only post Messages. tagHandler, built when the fragment was
        // constructed, then handles them on its looper, where tags and the views are touched.
        rfidCallback = object : FrameDispatcher() {
            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                val msg = Message.obtain()
                msg.obj = frame

                tagHandler.sendMessage(msg)
            }

            override fun emitTextFrame(tag: InventoryTag) {
                val msg = Message.obtain()
                msg.obj = tag
                tagHandler.sendMessage(msg)
            }

        }
        // The callback is registered after rfidCallback is set, so frames reaching it always
        // have somewhere to go.
        BaseRfidFragment.rfidHelper.registerObserver(rfidCallback)

        binding.btnScan.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                // The progress bar's visibility doubles as the on/off state of this toggle.
                if (!binding.btnScanProgess.isVisible) {
                    binding.btnScanProgess.setVisibility(View.VISIBLE)
                    scanning = true
                    binding.txtScan.setText(getString(R.string.stop))
                    binding.imgScan.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                    // The first start passes 255.toByte() as the channel, while the restarts in
                    // tagHandler pass DeviceState's channel.
                    BaseRfidFragment.rfidHelper.startInventory(255.toByte(), power)

                } else {
                    // Stopping issues no reader command. It clears scanning so that tagHandler
                    // stops restarting inventory.
                    binding.imgScan.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                    binding.btnScanProgess.setVisibility(View.GONE)
                    scanning = false
                    binding.txtScan.setText(getString(R.string.scan))

                }

            }
        })


        binding.list.setLayoutManager(LinearLayoutManager(activity))
        // activity!! throws if the fragment is not attached.
        binding.list.addItemDecoration(ListDividerDecoration(activity!!, 0, 0, R.drawable.itemdecoration))
        binding.list.setAdapter(adapter)
        binding.list.setHasFixedSize(true)

        // The adapter gets the tags list once. Later changes are shown with notifyDataSetChanged
        // rather than by submitting a new list.
        adapter.submitList(tags)
    }

    /**
     * CountLinenDeliveryFragment calls this with the confirmed linens, and the work is queued on
     * linenHandler like tag frames are.
     */
    override fun onLinenArray(data: LinenArray) {

        val msg = Message.obtain()
        msg.obj = data
        linenHandler.sendMessage(msg)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
            }
            R.id.refresh -> {

                showClearDialog()
            }

            R.id.save -> {

                saveTags()
            }
        }
        // The super result is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }
    private fun showClearDialog() {
        // Without a context this throws instead of showing the dialog.
        val context = context ?: throw NullPointerException()
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Clear")
            .setMessage("Do you really want to clear?")
            .setPositiveButton(android.R.string.yes) { dialog, which ->
                if (tags.size > 0) {
                    tags.clear()
                    activity?.runOnUiThread(object : Runnable {

                        override fun run() {
                            BaseRfidFragment.actionBar?.subtitle = getString(R.string.total__, tags.size)
                        }
                    })
                    adapter.notifyDataSetChanged()

                }

            }
            .setNegativeButton(android.R.string.no, null)
            .create()
        dialog.show()


    }

    private fun saveTags() {

        // Saving needs a connection and at least one tag, and each failed check shows its own
        // error dialog.
        if (networkReceiver.isConnected()) {
            if (tags.size > 0) {
                // Scanning is switched off before leaving, so later binary frames do not restart
                // inventory.
                if (scanning) {
                    binding.imgScan.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                    binding.btnScanProgess.setVisibility(View.GONE)
                    scanning = false
                    binding.txtScan.setText(getString(R.string.scan))
                }


                (activity as FragmentController).removeFragment(CountLinenDeliveryFragment(tags, this, pin), true)

            } else {
                val context = context ?: throw NullPointerException()
                val dialog = MaterialAlertDialogBuilder(context)
                    .setTitle("Error").setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("Scan RFID first!")
                    .setPositiveButton(android.R.string.yes, null)
                    .create()
                dialog.show()
            }
        } else {
            val context = context ?: throw NullPointerException()
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle("Error").setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage("No internet connection!")
                .setPositiveButton(android.R.string.yes, null)
                .create()
            dialog.show()
        }
    }

}
