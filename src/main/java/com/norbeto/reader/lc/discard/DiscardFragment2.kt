/*
 * Runs a discard scan screen. Reader frames come in through a FrameDispatcher callback and are
 * posted to rfidHandler. Each tag not already in linens is added and followed by a camera capture.
 * The photo returned to onActivityResult is compressed and uploaded through DiscardViewModel, and
 * onUploadSuccess stores the image URL on the newest linen before asking whether to scan another.
 * The scanning and uploading flags are shared by the handler, dialogs, upload callbacks and
 * back-stack listener: new tags are accepted only while uploading is false. Save packs linens into
 * discardModel and opens DiscardFragment, whose selections come back through onLinensSelected and
 * remove matching rows.
 */
package com.norbeto.reader.lc.discard

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.ScanDiscardFragmentBinding
import com.norbeto.reader.lc.helper.CameraHelper
import com.norbeto.reader.lc.helper.ImageLoader
import com.norbeto.reader.lc.helper.PermissionHelper
import com.norbeto.reader.lc.model.DiscardModel
import com.norbeto.reader.lc.model.Linen
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.UploadFileRespond
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import com.norbeto.reader.lcreader.util.SwipeActionCallback
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * UploadCallback delivers the view model's upload outcome to onUploadSuccess or onUploadError, and
 * OnLinensSelectedListener lets DiscardFragment return a LinenArray.
 */
class DiscardFragment2 : BaseRfidFragment(), DiscardViewModel.UploadCallback,
    DiscardFragment.OnLinensSelectedListener {

    /**
     * Set to this in onCreateView and passed to the permission and camera helpers from inside the
     * handler object, where this refers to the handler instead.
     */
    private lateinit var fragment: Fragment
    /**
     * Created on first use through ViewModelFactory and scoped to this fragment; bound to the
     * layout in onViewCreated.
     */
    private val viewModel: DiscardViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { DiscardViewModel() }).get(DiscardViewModel::class.java)
    }

    private var previewImage: ImageView? = null
    /**
     * Holds the scanned rows. It is given to adapter in onViewCreated and then changed in place,
     * with each change followed by an explicit notify call. The newest tag is always last, which
     * uploadImage and onUploadSuccess rely on.
     */
    private val linens = ArrayList<Linen>()
    /**
     * Replaced by a new instance on Clear and filled in only when Save is pressed.
     */
    private var discardModel = DiscardModel()
    private val adapter = DiscardAdapter2()
    /**
     * True while inventory should keep running; emitBinaryFrame restarts inventory on each binary
     * frame while it holds.
     */
    private var scanning = false
    /**
     * Checked together with uploading before a tag is accepted; the back-stack listener also
     * clears it.
     */
    private var tagPending = false
    /**
     * Every compressed photo taken in this session, in capture order; entries are only ever added.
     */
    private val imageFiles = ArrayList<File>()
    private var uploading = false

    private lateinit var binding: ScanDiscardFragmentBinding

    /**
     * Replaced by the compressed capture in onActivityResult.
     */
    private var currentImage = File("")

    /**
     * Path returned by takePicture; onActivityResult reads the picture from this path and does not
     * use the result intent's data.
     */
    private var imagePath = ""

    /**
     * Kept so onDestroyView removes the same listener that onViewCreated added.
     */
    private lateinit var backStackListener: FragmentManager.OnBackStackChangedListener


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without this, onCreateOptionsMenu is not called and the Clear and Save items never
        // appear.
        setHasOptionsMenu(true)
        actionBar?.title = getString(R.string.discard)
        actionBar?.subtitle = getString(R.string.scan_rfid)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        fragment = this
        binding = ScanDiscardFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so tag reads from the reader
     * callback are handled one at a time on that thread.
     */
    private val rfidHandler: Handler =
        @SuppressLint("DefaultLocale")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.obj is InventoryTag) {
                    val inventoryTag = msg.obj as InventoryTag
                    val textTag: String = inventoryTag.strEPC
                    // hasLinenTag ignores case and surrounding spaces, so a repeated EPC adds
                    // nothing. While uploading is true, any new tag is dropped rather than queued.
                    if (!hasLinenTag(textTag) && !tagPending && !uploading) {
                        // Appended at the end, so linens.size - 1 is this tag's index for the
                        // upload that follows.
                        linens.add(Linen(textTag))
                        tagPending = true
                        // Set before the camera opens so reads that arrive while the picture is
                        // taken are ignored; it stays true until showRejectDialog, onUploadError, a
                        // failed response or the back-stack listener resets it.
                        uploading = true
                        adapter.notifyDataSetChanged()
                        tagPending = false
                        // Stops emitBinaryFrame from restarting inventory while the camera is
                        // open; the reject dialog's Yes turns it back on.
                        scanning = false

                        // 111 is the request code of the camera capture
                        if (PermissionHelper.instance.ensureCameraPermission(111, fragment))
                            imagePath =
                                CameraHelper.instance.takePicture(activity as AppCompatActivity, fragment)
                        // Without the permission (now requested) no photo follows; the reject
                        // dialog ends the cycle as it does for a cancelled capture.
                        else showRejectDialog()

                        // Updated even when no photo follows, since the new row stays in the list
                        // either way.
                        actionBar?.subtitle = getString(R.string.total__, linens.size)
                    }
                } else if (msg.obj is InventoryTag.BinaryFrame) {
                    adapter.notifyDataSetChanged()
                }  else {
                    Log.d("tag RFID", "underfind")
                }
            }
        }

    /**
     * Removes the linens that DiscardFragment reports back, at most one row per returned entry.
     */
    private val linenHandler: Handler =
        @SuppressLint("DefaultLocale")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.obj is LinenArray) {
                    val linenArray = msg.obj as LinenArray
                    for (i in linenArray.indices) {
                        // Recomputed for each entry because earlier removals shrink the list; an
                        // empty list skips the search.
                        val size = linens.size - 1
                        if (size >= 0) {
                            for (j in 0..size) {
                                // Compares tagId to linenTag exactly, unlike hasLinenTag. Only the
                                // first match is removed before the search moves to the next
                                // entry.
                                if (linenArray[i].tagId ==
                                    linens[j].linenTag
                                ) {
                                    linens.removeAt(j)
                                    break
                                }
                            }
                        }
                        // List and subtitle refresh once, after the last entry; an empty
                        // LinenArray causes no refresh.
                        if (i == linenArray.size - 1) {
                            adapter.notifyDataSetChanged()
                            actionBar?.subtitle = getString(R.string.total__, linens.size)
                        }
                    }
                }
            }
        }

    /**
     * Lets a row be swiped left to delete its linen.
     */
    private fun setupSwipeDelete() {
        val swipeHandler: SwipeActionCallback = object : SwipeActionCallback(
            context,
            "#ffffff",
            "#f2f2f2",
            R.drawable.ic_delete_sweep_black_24dp,
            R.drawable.ic_delete_sweep_black_24dp
        ) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Zero drag flags disable reordering; only a left swipe is accepted.
                return makeMovementFlags(0, ItemTouchHelper.LEFT)
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                vibrate(requireContext())
                // The position is used as the index into linens, and that linen is removed before
                // the adapter is told.
                val pos = holder.bindingAdapterPosition
                linens.removeAt(pos)
                actionBar?.subtitle = getString(R.string.total__, linens.size)
                adapter.notifyItemRemoved(pos)
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.discardList)
    }

    /**
     * Closes a capture cycle and cannot be dismissed without a choice. Yes restarts inventory only
     * if uploading is still set; No returns the scan button to idle. Both clear uploading, so the
     * handler accepts tags again.
     */
    private fun showRejectDialog() {
        val builder = MaterialAlertDialogBuilder(activity!!)
        builder.setTitle("Reject")
            .setCancelable(false)
            .setMessage("Do you want to scan another reject linen?")

            .setPositiveButton(
                android.R.string.yes
            ) { _: DialogInterface?, _: Int ->
                if (uploading) {
                    // If something else cleared uploading first, Yes only closes the dialog and
                    // inventory stays stopped.
                    scanning = true
                    rfidHelper.startInventory(
                        DeviceState.getInstance().channel,
                        power
                    )
                }
                uploading = false
            }
            .setNegativeButton(
                android.R.string.no
            ) { _: DialogInterface?, _: Int ->
                scanning = false
                uploading = false
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                binding.btnScanProgess.visibility = View.GONE
                binding.txtScan.text = getString(R.string.scan)
            }.create().show()
    }

    private fun uploadImage(imageFile: File) {
        val imageReqBody: RequestBody = imageFile.asRequestBody("image/*".toMediaType())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("imageFile", imageFile.name, imageReqBody)
        disposables.add(viewModel.uploadFile(part, this))
        showLoading()
        // The last row holds the tag just captured. findViewHolderForAdapterPosition returns null
        // when that row is not laid out, and then no preview is loaded.
        val viewHolder = binding.discardList.findViewHolderForAdapterPosition(linens.size - 1)
        val view = viewHolder?.itemView
        if (view != null) {
            var img = view.findViewById<ImageView>(R.id.img_discardLinen)
            ImageLoader.instance.load(imageFile, img)
            // Kept so onUploadError can clear the preview; previewImage stays null if no row was
            // ever visible.
            previewImage = view.findViewById<ImageView>(R.id.img_discardLinen)!!
        }
    }

    /**
     * Linear search over linens that trims and lowercases both sides, so " E200AB " matches
     * "e200ab".
     */
    @SuppressLint("DefaultLocale")
    fun hasLinenTag(textTag: String): Boolean {
        for (linen in linens) {
            if (linen.linenTag?.trim()!!.lowercase()
                == textTag.trim().lowercase()
            ) {
                return true
            }
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        // Scanning is cleared here only when a capture cycle is open; an idle stop leaves it as it
        // was.
        if (uploading) scanning = false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result for any request code shows the reject dialog so the cycle can end; an OK
        // result with another request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // Uses the uncompressed file when compressImage returns null.
                currentImage = CameraHelper.instance.compressImage(File(imagePath)) ?: File(imagePath)
                imageFiles.add(currentImage)
                uploadImage(currentImage)
            }
        } else {
            showRejectDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu before disscard_menu is inflated.
        menu.clear()
        inflater.inflate(R.menu.disscard_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both frame types are wrapped in a Message and posted to rfidHandler, so list changes run
        // on that handler's looper.
        rfidCallback = object : FrameDispatcher() {
            override fun emitTextFrame(tag: InventoryTag) {
                val message = Message.obtain()
                message.obj = tag
                rfidHandler.sendMessage(message)
            }
            override fun emitBinaryFrame(frame: InventoryTag.BinaryFrame?) {
                if (scanning) {
                    // While scanning, each binary frame starts inventory again, so reading
                    // continues until scanning is cleared.
                    rfidHelper.startInventory(DeviceState.getInstance().channel, power)
                }
                val message = Message.obtain()
                message.obj = frame
                rfidHandler.sendMessage(message)
            }

        }
        binding.viewModel = viewModel
        // Reader power comes from the reject power preference.
        setPower(prefsUtil.getRejectPower())

        binding.discardList.adapter = adapter
        binding.discardList.layoutManager = LinearLayoutManager(activity)
        binding.discardList.addItemDecoration(
            ListDividerDecoration(
                activity!!,
                120,
                0,
                R.drawable.itemdecoration
            )
        )
        binding.discardList.setHasFixedSize(true)
        // The adapter receives linens itself; later changes are signalled with notify calls, not
        // new submissions.
        adapter.submitList(linens)

        rfidHelper.registerObserver(rfidCallback)

        // Toggles between scanning and idle. Stopping clears the flag and resets the UI, and makes
        // no reader call here.
        binding.card.setOnClickListener { _: View ->
            if (!scanning) {
                scanning = true
                binding.btnScanProgess.visibility = View.VISIBLE
                binding.txtScan.text = getString(R.string.stop)
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                rfidHelper.startInventory(DeviceState.getInstance().channel, power)
            } else {
                scanning = false
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                binding.btnScanProgess.visibility = View.GONE
                binding.txtScan.text = getString(R.string.scan)
            }
        }

        setupSwipeDelete()

        // When this fragment returns to the top of the container, pending flags are reset so a
        // cycle interrupted by navigation does not block new tags. The listener goes with the view.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val topFragment = activity?.supportFragmentManager?.findFragmentById(R.id.container)
                    if (topFragment is DiscardFragment2) {
                        tagPending=false
                        uploading=false
                    }
                }
            }.also { backStackListener = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated, so a recreated view does not leave an
        // earlier one attached.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
    }

    /**
     * A response code other than 200 shows the server message and, if a cycle is open, returns to
     * idle without the reject dialog. Code 200 stores the image URL on the last linen and asks
     * about the next one. The loading indicator is hidden in both cases.
     */
    override fun onUploadSuccess(respond: UploadFileRespond) {
        if (respond.response.code != 200){
            val builder = MaterialAlertDialogBuilder(context!!)
            builder.setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage(respond.response.message)
                .setPositiveButton(
                    android.R.string.yes, null
                ).create().show()

            if (uploading) {
                scanning = false
                uploading = false
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                binding.btnScanProgess.visibility = View.GONE
                binding.txtScan.text = getString(R.string.scan)
            }

        }else{
            // The uploaded tag is the last one added, because no tag is accepted while uploading
            // is set.
            linens[linens.size - 1].imagUrl = respond.results.image
            showRejectDialog()
        }
        hideLoading()
    }

    /**
     * Posts the selection to linenHandler instead of editing linens here, so removal runs on that
     * handler's looper.
     */
    override fun onLinensSelected(data: LinenArray) {
        val message = Message.obtain()
        message.obj = data
        linenHandler.sendMessage(message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
        }
        if (item.itemId == R.id.refresh) {
            val dialog: Dialog = MaterialAlertDialogBuilder(context!!)
                .setTitle("Clear")
                .setMessage("Do you really want to clear?")
                .setPositiveButton(android.R.string.yes
                ) { _: DialogInterface?, _: Int ->
                    if (linens.size > 0) {
                        // The new DiscardModel drops the reason and scan data from an earlier
                        // Save; Yes on an empty list changes nothing.
                        discardModel = DiscardModel()
                        // Size is read before clearing so the adapter learns how many rows went;
                        // for example, 4 rows give the range 0 to 3.
                        val size = linens.size
                        linens.clear()
                        activity?.runOnUiThread {
                            actionBar?.subtitle = getString(R.string.total__, linens.size)
                        }
                        adapter.notifyItemRangeRemoved(0, size)
                    }
                }
                .setNegativeButton(android.R.string.no, null)
                .create()
            dialog.show()

        }
        if (item.itemId == R.id.save) {
            // Save needs a connection and at least one linen; otherwise an error dialog is shown
            // and nothing else changes.
            if (networkReceiver.isConnected()) {
                if (linens.size > 0) {
                    // Scanning stops so no further tags join the list being handed over.
                    if (scanning) {
                        scanning = false
                        binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
                        binding.btnScanProgess.visibility = View.GONE
                        binding.txtScan.text = getString(R.string.scan)
                    }
                    discardModel.reason =
                        binding.reasontxt.text.toString()
                    discardModel.linen = linens
                    discardModel.scanById = prefsUtil.getUserId().toLong()
                    val fragmentController = activity as FragmentController
                    // DiscardFragment receives the model and this fragment as its
                    // OnLinensSelectedListener, which is how onLinensSelected is reached.
                    fragmentController.removeFragment(DiscardFragment(discardModel, this), true)
                } else {
                    val builder = MaterialAlertDialogBuilder(context!!)
                    builder.setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("Scan RFID first!")
                        .setPositiveButton(
                            android.R.string.yes,
                            null
                        ).create()
                        .show()
                }
            } else {
                val builder = MaterialAlertDialogBuilder(context!!)
                builder.setTitle("Error")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("No internet connection!")
                    .setPositiveButton(
                        android.R.string.yes,
                        null
                    ).create()
                    .show()
            }
        }
        // Every item, including those handled above, is also passed to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * After the error dialog, an open cycle returns to idle without the reject dialog. The tag
     * stays in the list without an image URL.
     */
    override fun onUploadError(error: Throwable) {
        // There is no preview to clear if no row was ever visible.
        previewImage?.setImageDrawable(null)
        hideLoading()
        val builder = MaterialAlertDialogBuilder(context!!)
        builder.setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage(error.message.toString())
            .setPositiveButton(
                android.R.string.yes, null
            ).create().show()

        if (uploading) {
            scanning = false
            uploading = false
            binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))
            binding.btnScanProgess.visibility = View.GONE
            binding.txtScan.text = getString(R.string.scan)
        }

    }

}
