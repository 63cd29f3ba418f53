package com.norbeto.reader.lc.retag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.device.frame.model.InventoryTag
import app.frame.FrameDispatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.ReTagBinding
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.RetagModel
import com.norbeto.reader.lc.model.SingleLinen

/**
 * Reads the old tag and then the new tag, and sends both to the retag endpoint.
 */
class RetagFragment : BaseRfidFragment(), RetagViewModel.RetagCallback {
    private lateinit var binding: ReTagBinding
    /**
     * Empty tags mean nothing has been read yet; the first tag read is the old one, the next
     * different one the new one.
     */
    private var retag = RetagModel()
    private val viewModel: RetagViewModel by lazy {
        // The factory runs only when no RetagViewModel is stored yet, so a recreated screen gets
        // the same one.
        ViewModelProvider(this, ViewModelFactory { RetagViewModel() }).get(RetagViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        binding = ReTagBinding.inflate(layoutInflater)
        binding.setTagModel(viewModel)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.save).setOnMenuItemClickListener {
            // The old tag may also be typed, so it is read back from its field.
            retag.oldTag = binding.oldTagEdit.text.toString()
            if (!networkReceiver.isConnected()) {
                showAlert("No internet")
            } else if (retag.oldTag == "" || retag.newTag == "") {
                showAlert("Old and new RFID are required")
            } else {
                showLoading()
                // Added to disposables so the request is disposed along with the fragment's other
                // subscriptions.
                disposables.add(viewModel.retag(retag, this))
            }
            // Returning false leaves the click unconsumed, so the usual menu handling still runs.
            false
        }
        menu.findItem(R.id.refresh).setOnMenuItemClickListener {
            clear()
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rfidCallback = object : FrameDispatcher() {
            override fun emitTextFrame(tag: InventoryTag) {
                // online lives in the companion object, so setEnabled affects every instance at
                // once.
                if (!online) return
                val epc = tag.strEPC
                if (retag.oldTag == "") {
                    retag.oldTag = epc
                } else if (retag.newTag == "" && epc != retag.oldTag) {
                    retag.newTag = epc
                }
            }

            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                // Frames arrive off the UI thread; the scan runs round after round until the new
                // tag is read or the scan is stopped.
                activity?.runOnUiThread {
                    binding.oldTagEdit.setText(retag.oldTag)
                    binding.newTagTextView.text = retag.newTag
                    if (retag.newTag != "") {
                        stopScan()
                    } else if (online && binding.progressBar.visibility == View.VISIBLE) {
                        rfidHelper.startInventory((-1).toByte(), power)
                    }
                }
            }
        }

        binding.cardView.setOnClickListener {
            if (binding.progressBar.visibility != View.VISIBLE) {
                // A typed old tag is taken before scanning starts, so it is kept instead of the
                // first tag read.
                retag.oldTag = binding.oldTagEdit.text.toString()
                binding.progressBar.visibility = View.VISIBLE
                binding.scanText.text = getString(R.string.stop)
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                // The reserial page shares the helper, so this page's callback is registered
                // again before each scan.
                rfidHelper.registerObserver(rfidCallback)
                rfidHelper.startInventory((-1).toByte(), power)
            } else {
                stopScan()
            }
        }
    }

    override fun onSuccess(data: SingleLinen) {
        hideLoading()
        // Only code 200 counts as success; any other code shows the server's message, as on the
        // reserial page.
        if (data.response.code == 200) {
            ResultDialogFragment2(getString(R.string.retaging), "${data.results.name} has been retag")
                .show(activity!!.supportFragmentManager, "Myfragemtn")
            // Cleared after a success so the next retag starts again from the old tag.
            clear()
        } else {
            showAlert(data.response.message)
        }
    }

    override fun onError(err: Throwable) {
        hideLoading()
        // A throwable without a message shows an empty alert.
        showAlert(err.message ?: "")
    }

    private fun stopScan() {
        binding.progressBar.visibility = View.GONE
        binding.scanText.text = getString(R.string.scan)
        binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
    }

    private fun clear() {
        retag = RetagModel()
        binding.oldTagEdit.setText("")
        binding.newTagTextView.text = ""
    }

    private fun showAlert(message: String) {
        MaterialAlertDialogBuilder(context!!)
            .setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes, null).create()
            .show()
    }

    companion object {
        /**
         * Tags are kept only while this page is the selected one; it is page 0, so it starts on.
         */
        private var online = true

        fun setEnabled(enabled: Boolean) {
            online = enabled
        }
    }
}
