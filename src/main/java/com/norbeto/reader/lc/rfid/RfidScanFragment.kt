/*
 * Reads one RFID card and checks it against the server before moving on to a driver screen. A
 * FrameDispatcher callback registered with rfidHelper turns every reader event into a Message for
 * ScanHandler, which runs on the Looper of the thread that created the fragment. ScanHandler keeps
 * the first tag's EPC in rfidTag and ends the scan, while binary frames restart the inventory as
 * long as scanning is true. Submit sends rfidTag to checkDriverRfid, stores the returned driver id
 * and opens the next screen with the returned pin; refresh empties rfidTag so a new read is
 * accepted.
 */
package com.norbeto.reader.lc.rfid

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.helper.KeyboardVisibilityWatcher
import com.norbeto.reader.lc.model.DriverRespond
import com.norbeto.reader.lc.countdelivery.ui.DriverInFragment
import com.norbeto.reader.lc.deliveryout.DriverOutFragment
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Scan screen that reads one RFID tag, checks it against the server and opens DriverOutFragment
 * when signOut is true, otherwise DriverInFragment. signOut is kept in the fragment's arguments,
 * so a fragment the system recreates has it too.
 */
class RfidScanFragment() : BaseRfidFragment() {
    constructor(signOut: Boolean) : this() { arguments = bundleOf("signOut" to signOut) }
    /**
     * requireArguments throws IllegalStateException if no arguments were set, for example after
     * the no-argument constructor alone; getBoolean returns false when the key is absent.
     */
    private val signOut get() = requireArguments().getBoolean("signOut")

    /**
     * Mirrors the scan button's state; ScanHandler reads it to decide whether to restart the
     * inventory.
     */
    private var scanning = false
    private lateinit var root: View
    /**
     * Empty means nothing captured yet; both ScanHandler and Submit test for that.
     */
    private var rfidTag = ""
    private val scanHandler = ScanHandler()

    override fun onPause() {
        super.onPause()
        // Pairs with the toggleKeyboard call at the end of onViewCreated.
        KeyboardVisibilityWatcher.releaseAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true);
        root = inflater.inflate(R.layout.fragment_scan_driver_r_f_i_d, container, false)
        autoReadEnabled = false;
        BaseRfidFragment.actionBar?.setTitle(getString(R.string.auth))
        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.scan_rfid))
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true);
        BaseRfidFragment.actionBar?.setDisplayShowHomeEnabled(true);

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before registerObserver below, because that call receives the current value of
        // rfidCallback.
        rfidCallback = object : FrameDispatcher() {
            override fun emitTextFrame(tag: InventoryTag) {
                // Message.obtain reuses pooled messages; obj carries the tag or frame, and
                // ScanHandler tells the two apart by type.
                val message = Message.obtain()
                message.obj = tag

                scanHandler.sendMessage(message)
            }

            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                val message = Message.obtain()
                message.obj = frame
                scanHandler.sendMessage(message)
            }
        }


        setPower(prefsUtil.getDriverRfid())
        rfidHelper.registerObserver(rfidCallback)
        // Stopping sends no stop command to the reader; it clears scanning, so the next binary
        // frame is no longer followed by another startInventory.
        root.findViewById<MaterialCardView>(R.id.btn_scan)!!.setOnClickListener {
            if (scanning) {
                root.findViewById<ImageView>(R.id.scan_icon)!!
                    .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                root.findViewById<ProgressBar>(R.id.btn_scan_progess)!!.visibility = View.GONE
                scanning = false
                root.findViewById<TextView>(R.id.txt_scan)!!.text = getString(R.string.scan)
            } else {
                root.findViewById<ProgressBar>(R.id.btn_scan_progess)!!.visibility = View.VISIBLE
                scanning = true
                root.findViewById<TextView>(R.id.txt_scan)!!.text = getString(R.string.stop)
                root.findViewById<ImageView>(R.id.scan_icon)!!
                    .setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                // 0xFF.toByte() is -1 as Kotlin's signed Byte; later restarts in ScanHandler use
                // DeviceState's channel instead.
                rfidHelper.startInventory(0xFF.toByte(), power)
            }
        }
        KeyboardVisibilityWatcher.toggleKeyboard(activity)
    }

    private inner class ScanHandler : Handler() {

        override fun handleMessage(msg: Message) {
            // Every tag message ends the scan, whether or not its EPC is kept, so a later binary
            // frame finds scanning false and does not restart the inventory.
            if (msg.obj is InventoryTag) {
                val tag = msg.obj as InventoryTag
                // Only the first tag read is kept until the field is cleared
                if (rfidTag == "") {
                    rfidTag = tag.strEPC

                    root.findViewById<TextView>(R.id.rfid)!!.text = tag.strEPC
                    root.findViewById<ImageView>(R.id.scan_icon)!!
                        .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                } else {
                    root.findViewById<ImageView>(R.id.scan_icon)!!
                        .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                }
                root.findViewById<ProgressBar>(R.id.btn_scan_progess)!!.visibility = View.GONE
                scanning = false
                root.findViewById<TextView>(R.id.txt_scan)!!.text = "Scan"
            } else if (msg.obj is InventoryTag.BinaryFrame) {
                // Keep the inventory running while scanning is active
                if (scanning) {
                    rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
            }

        }
    }

    // Submit sends the captured card to the server; refresh clears it for another read.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.driver_rfid_menu, menu)
    }

    @SuppressLint("CheckResult")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submitrfid) {
            if (rfidTag != "") {
                // The request runs on the io scheduler and its result is handled on the main
                // thread, so the dialogs and fragment changes below run on the UI thread; the
                // subscription is kept in disposables.
                disposables.add(ApiFactory.createApi().checkDriverRfid(rfidTag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<DriverRespond> { results ->
                        BaseRfidFragment.hideLoading()
                        // Tests the code inside the response body; any other value, say 404, shows
                        // the server's message in a warning dialog and stays on this screen.
                        if (results.response.code == 200) {
                            Log.d("ccccc", results.results.toString())
                            // The id arrives as a value that is converted with toInt before it is
                            // saved; conversion fails if it is not a whole number.
                            BaseRfidFragment.prefsUtil.setDriverId(results.results.id.toInt())
                            // Both branches pass the pin from the server response; only the target
                            // screen differs.
                            if (signOut) {
                                (activity as FragmentController).addFragment(
                                    DriverOutFragment(
                                        results.results.pin
                                    ), true
                                )
                            } else {
                                (activity as FragmentController).addFragment(
                                    DriverInFragment(
                                        results.results.pin
                                    ), true
                                )
                            }

                        } else {
                            MaterialAlertDialogBuilder(context!!).setTitle("Warning")
                                .setIcon(R.drawable.ic_warning_icon_24dp)
                                .setMessage(results.response.message)
                                .setPositiveButton(android.R.string.yes, null).create().show()
                        }

                    }, Consumer<Throwable> { error ->
                        MaterialAlertDialogBuilder(context!!).setTitle("Warning")
                            .setIcon(R.drawable.ic_warning_icon_24dp)
                            .setMessage(error.message.toString()).setPositiveButton(android.R.string.yes, null)
                            .create().show()
                    }))
            } else {
                // Without a captured tag no request is sent.
                MaterialAlertDialogBuilder(context!!).setTitle("Warning").setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("Please Scan RFID first!").setPositiveButton(android.R.string.yes, null).create().show()
            }
        }
        if (item.itemId == R.id.refreshrfid) {
            // Clearing both the field and the label lets ScanHandler accept the next tag as a
            // fresh read.
            rfidTag = ""
            root.findViewById<TextView>(R.id.rfid)!!.text = ""
        }
        // Returns the base class result even for the submit and refresh items handled above.
        return super.onOptionsItemSelected(item)
    }
}
