package com.norbeto.reader.lc.rfid

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.NavigationHost
import com.norbeto.reader.lc.ViewIds
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.helper.KeyboardVisibilityWatcher
import com.norbeto.reader.lc.model.DriverRespond
import com.norbeto.reader.lc.countdelivery.ui.DriverInFragment
import com.norbeto.reader.lc.deliveryout.DriverOutFragment
import f.a.m.c

/**
 * Scan screen that reads one RFID tag, checks it against the server and opens DriverOutFragment
 * when signOut is true, otherwise DriverInFragment.
 */
class RfidScanFragment(private val signOut: Boolean) : BaseRfidFragment() {

    /**
     * True between pressing scan and the first tag or a stop press; the reader callback restarts
     * the inventory only while this is set.
     */
    private var scanning = false
    private lateinit var root: View
    /**
     * Empty string means no tag captured yet; submit and the handler both test for exactly "".
     */
    private var rfidTag = ""
    /**
     * Reader frames arrive on the reader's thread, so they are posted through this handler and the
     * views are touched only on the main thread.
     */
    private val scanHandler = ScanHandler()

    override fun onPause() {
        super.onPause()
        KeyboardVisibilityWatcher.releaseAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true);
        root = inflater.inflate(R.layout.fragment_scan_driver_r_f_i_d, container, false)
        // Reading starts only from the scan button, never on its own.
        autoRead = false;
        companion.supportActionBar()?.b(getString(R.string.auth))
        companion.supportActionBar()?.a(getString(R.string.scan_rfid))
        companion.supportActionBar()?.d(true);
        companion.supportActionBar()?.e(true);

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both frame kinds are forwarded unchanged; the handler tells them apart by the type of
        // msg.obj.
        setFrameDispatcher(object : e.d.f.a() {
            override fun a(tag: e.d.f.c.a) {
                val message = Message.obtain()
                message.obj = tag

                scanHandler.sendMessage(message)
            }

            override fun a(obj: e.d.f.c.a.b?) {
                val message = Message.obtain()
                message.obj = obj
                scanHandler.sendMessage(message)
            }
        })


        setDeviceState(companion.preferences().deviceState())
        companion.rfidReader().setCallback(rfidCallback)
        root.findViewById<MaterialCardView>(ViewIds.btn_scan).setOnClickListener {
            // Stop only resets the button; no call is made to the reader here, so the run ends
            // when the next completion frame finds scanning false.
            if (scanning) {
                root.findViewById<ImageView>(ViewIds.scan_icon)
                    .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                root.findViewById<ProgressBar>(ViewIds.btn_scan_progess).visibility = View.GONE
                scanning = false
                root.findViewById<TextView>(ViewIds.txt_scan).text = getString(R.string.scan)
            } else {
                root.findViewById<ProgressBar>(ViewIds.btn_scan_progess).visibility = View.VISIBLE
                scanning = true
                root.findViewById<TextView>(ViewIds.txt_scan).text = getString(R.string.stop)
                root.findViewById<ImageView>(ViewIds.scan_icon)
                    .setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                // First inventory round of a scan; later rounds are started from the handler.
                companion.rfidReader().startInventory(0xFF.toByte(), power)
            }
        }
        KeyboardVisibilityWatcher.toggleKeyboard(activity)
    }

    private inner class ScanHandler : Handler() {

        override fun handleMessage(msg: Message) {
            // A tag frame ends the scan whether or not the tag is kept, so one press yields at
            // most one new tag.
            if (msg.obj is e.d.f.c.a) {
                val tag = msg.obj as e.d.f.c.a
                // Only the first tag read is kept until the field is cleared
                if (rfidTag == "") {
                    rfidTag = tag.a

                    root.findViewById<TextView>(ViewIds.rfid).text = tag.a
                    root.findViewById<ImageView>(ViewIds.scan_icon)
                        .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                } else {
                    root.findViewById<ImageView>(ViewIds.scan_icon)
                        .setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                }
                root.findViewById<ProgressBar>(ViewIds.btn_scan_progess).visibility = View.GONE
                scanning = false
                // Hardcoded text, unlike the button handler, which uses R.string.scan.
                root.findViewById<TextView>(ViewIds.txt_scan).text = "Scan"
            } else if (msg.obj is e.d.f.c.a.b) {
                // Keep the inventory running while scanning is active
                if (scanning) {
                    // Each completed round starts the next one, giving a continuous read until a
                    // tag arrives or stop is pressed.
                    companion.rfidReader().startInventory(e.d.f.b.a().a, power)
                }
            }

        }
    }

    @SuppressLint("CheckResult")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submitrfid) {
            // Submitting with no tag shows a warning instead of calling the server.
            if (rfidTag != "") {
                ApiFactory.ApiClient.service().checkDriver(rfidTag).b(f.a.p.a.a()).a(f.a.j.b.a.a())
                    .a(c<DriverRespond> { results ->
                        companion.hideProgress()
                        // Only code 200 counts as success; any other code shows the server's
                        // message in a dialog.
                        if (results.response.code == 200) {
                            Log.d("ccccc", results.results.toString())
                            // The driver id is saved before moving on, so the next screen can read
                            // it from preferences.
                            companion.preferences().saveDriverId(results.results.id.toInt())
                            if (signOut) {
                                (activity as NavigationHost).addFragment(
                                    DriverOutFragment(
                                        results.results.pin
                                    ), true
                                )
                            } else {
                                (activity as NavigationHost).addFragment(
                                    DriverInFragment(
                                        results.results.pin
                                    ), true
                                )
                            }

                        } else {
                            MaterialAlertDialogBuilder(context!!).b("Warning")
                                .a_4(R.drawable.ic_warning_icon_24dp)
                                .a_6(results.response.message)
                                .b_4(android.R.string.yes, null).a().show()
                        }

                    }, c<Throwable> { error ->
                        MaterialAlertDialogBuilder(context!!).b("Warning")
                            .a_4(R.drawable.ic_warning_icon_24dp)
                            .a_6(error.message.toString()).b_4(android.R.string.yes, null)
                            .a().show()
                    })
            } else {
                MaterialAlertDialogBuilder(context!!).b("Warning").a_4(R.drawable.ic_warning_icon_24dp)
                    .a_6("Please Scan RFID first!").b_4(android.R.string.yes, null).a().show()
            }
        }
        if (item.itemId == R.id.refreshrfid) {
            // Clearing the tag lets the handler accept the next read again.
            rfidTag = ""
            root.findViewById<TextView>(ViewIds.rfid).text = ""
        }
        return super.onOptionsItemSelected(item)
    }
}
