/*
 * Collects scanned RFID tags into a linen list and submits them for registration against a
 * template. Reader frames arrive through a FrameDispatcher registered in onViewCreated and are
 * posted to tagHandler, which adds each new EPC to linens and starts another inventory round while
 * the scanning flag is set. The save menu item fills registerLinen with the template, linens and
 * user id, then opens RegisterLinenFragment with this fragment as its OnSubmitListener. Submitted
 * tag ids come back through onSubmit and responseHandler, which remove them from the list.
 * onSuccess and onError report the server result in dialogs.
 */
package com.norbeto.reader.lc.register.ui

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.RegisterLinenBinding
import com.norbeto.reader.lc.model.LinenArrayString
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.model.RegisterLinen
import com.norbeto.reader.lc.model.RegisterLinenRespond
import com.norbeto.reader.lc.model.TemplateModel
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.hotelselect.LinenPackingAdapter
import com.norbeto.reader.lcreader.util.ListDividerDecoration
import com.norbeto.reader.lcreader.util.SwipeActionCallback
import app.device.frame.model.InventoryTag
import app.frame.DeviceState
import app.frame.FrameDispatcher

/**
 * template is kept in the arguments, so a fragment the system recreates has it too.
 */
class RegisterLinenFragment2() : BaseRfidFragment(),
    RegisterViewModel.RegisterCallback,RegisterLinenFragment.OnSubmitListener {
    /**
     * Stores the template in the arguments bundle; the no-argument constructor leaves it unset, so
     * the template getter fails unless arguments are supplied some other way.
     */
    constructor(template: TemplateModel) : this() { arguments = bundleOf("template" to template) }
    /**
     * Read from the arguments on every access, not cached; the !! throws if there is no
     * TemplateModel under the "template" key.
     */
    private val template get() = requireArguments().getParcelable<TemplateModel>("template")!!

    /**
     * Assigned in onCreateView, so it must not be used before the view is created.
     */
    private lateinit var binding: RegisterLinenBinding
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so it outlives
     * configuration changes.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { RegisterViewModel() }).get(RegisterViewModel::class.java)
    }

    /**
     * Shows linens; the same list object is submitted once in onViewCreated, and every later
     * change to it is followed by a manual notify call.
     */
    private var adapter = LinenPackingAdapter()
    /**
     * True between a scan start tap and a stop tap; tagHandler checks it to decide whether to
     * start another inventory round.
     */
    private var scanning: Boolean = false
    /**
     * Scanned tags, one entry per EPC; the same list object is shared with the adapter and, after
     * save, with registerLinen.
     */
    private var linens = arrayListOf<LinenPacking>()
    /**
     * Reused on every save; its fields are overwritten each time before it is handed to
     * RegisterLinenFragment.
     */
    private var registerLinen: RegisterLinen = RegisterLinen()


    /**
     * Uses the looper of the thread that created it, so list and action bar updates from reader
     * frames run there and not on the thread the dispatcher calls back on.
     */
    private val tagHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            when (obj) {
                is InventoryTag -> {

                    // Skips EPCs already listed; the check uses LinenPacking equality, so reads of
                    // EPCs A, B, A leave two rows.
                    if (linens.indexOf(LinenPacking(obj.strEPC)) == -1) {

                        linens.add(LinenPacking(obj.strEPC))
                        actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                        adapter.notifyDataSetChanged()
                    }

                }

                // end of an inventory round: start the next one while scanning
                is InventoryTag.BinaryFrame -> {
                    // Stopping only clears this flag, so the current round finishes and no new one
                    // starts; restarts use the channel held in DeviceState.
                    if (scanning) {
                        rfidHelper.startInventory(
                            DeviceState.getInstance().channel,
                            power
                        )
                    }
                }
            }
        }

    }

    /**
     * Asks for confirmation, then empties the list and resets the subtitle count; nothing changes
     * if the user declines or the list is already empty.
     */
    private fun showClearDialog() {
        val dialog = MaterialAlertDialogBuilder(context!!)
            .setTitle("Clear")
            .setMessage("Do you really want to clear?")
            //set positive button
            .setPositiveButton(
                android.R.string.yes
            ) { _, _ ->
                if (linens.size > 0) {
                    linens.clear()

                    // The subtitle update is posted to the UI thread and is skipped when the
                    // fragment has no activity.
                    activity?.runOnUiThread {
                        actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            //set negative button
            .setNegativeButton(
                android.R.string.no,
                null
            )
            .create()
        dialog.show()

    }

    /**
     * Removes tags that RegisterLinenFragment reports as submitted. For each returned id, the
     * first linen with that tagId is removed; after the last id, the list and count are refreshed,
     * and the screen closes if nothing is left. For example, linens A, B, C with ids A, C leave
     * only B and a count of 1; an empty id list changes and refreshes nothing.
     */
    private val responseHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val tagIds = msg.obj
            when (tagIds) {
                is LinenArrayString -> {
                    tagIds.forEachIndexed { index, it ->
                        for (i in 0 until linens.size) {
                            if (it == linens[i].tagId) {
                                linens.removeAt(i)
                                break
                            }

                        }
                        // Refreshes once, after the last id, instead of after every removal.
                        if (index == tagIds.size - 1) {

                            adapter.notifyDataSetChanged()
                            actionBar?.setSubtitle(getString(R.string.total__, linens.size))

                            if (linens.size == 0) {
                                activity?.onBackPressed()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the ids to responseHandler, so the list is changed on that handler's thread whatever
     * thread calls this.
     */
    override fun onSubmit(data: LinenArrayString) {
        val msg = Message.obtain()
        msg.obj = data
        responseHandler.sendMessage(msg)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        actionBar?.setTitle(getString(R.string.register_linen))
        actionBar?.setSubtitle(getString(R.string.scan_rfid))
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Inflates with the fragment's own inflater and no parent; the fragment manager attaches
        // the returned root.
        binding = RegisterLinenBinding.inflate(layoutInflater)
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        // root view of the binding
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by the activity or other fragments, so only this screen's discard menu
        // shows.
        menu.clear()

        inflater.inflate(R.menu.disscard_menu, menu)
        menu.findItem(R.id.save)
            .setOnMenuItemClickListener {
                // Registration needs a network connection; without one, only an error dialog is
                // shown.
                if (networkReceiver.isConnected()) {
                    if (linens.size > 0) {

                        binding.scanIcon.setImageDrawable(
                            context?.getDrawable(
                                R.drawable.ic_search_black_24dp
                            )
                        )
                        binding.progressBar.visibility = View.GONE
                        // Saving also stops scanning, so no further rounds start while the
                        // registration screen is open.
                        scanning = false
                        binding.scanText.text = getString(R.string.scan)

                        registerLinen.template.id = this@RegisterLinenFragment2.template.id
                        registerLinen.template.templateName = this@RegisterLinenFragment2.template.templateName ?: ""
                        // Assigns the same list object, so later removals by responseHandler are
                        // also seen through registerLinen.
                        registerLinen.linens = linens

                        registerLinen.userId = prefsUtil.userId.toLong()
                        (activity as FragmentController).removeFragment(
                            RegisterLinenFragment(
                                registerLinen, this
                            ), true
                        )

                    } else {
                        ResultDialogFragment(
                            getString(R.string.register_linen), "Linen is required"
                        ).show(activity?.supportFragmentManager!!, "Myfragemtn")
                    }

                } else {
                    MaterialAlertDialogBuilder(context!!)
                        .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("No Internet connection!")
                        //set positive button
                        .setPositiveButton(
                            android.R.string.yes, null
                        )
                        .create().show()

                }
                // Returning false leaves the click unconsumed, so normal menu item dispatch still
                // follows.
                false
            }
        menu.findItem(R.id.refresh)
            .setOnMenuItemClickListener {

                showClearDialog()


                false
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view model to the layout; binding was already set by onCreateView, which runs
        // first.
        binding.registerModel = viewModel

        // Reader power on this screen comes from the stored registration setting.
        setPower(prefsUtil.getRegPower())

        // Both kinds of frame are wrapped in a Message and sent to tagHandler, which tells them
        // apart by type.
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

        rfidHelper.registerObserver(rfidCallback)

        binding.cardView.setOnClickListener {
            // Progress bar visibility serves as the scan state: visible means scanning, so a tap
            // while it shows stops scanning.
            if (!binding.progressBar.visibility.equals(View.VISIBLE)) {
                binding.progressBar.visibility = View.VISIBLE
                scanning = true
                binding.scanText.text = getString(R.string.stop)
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_stop_black_24dp))
                // The first round starts with a fixed channel byte; later rounds started by
                // tagHandler use the channel held in DeviceState.
                rfidHelper.startInventory(0xFF.toByte(), power)
            } else {
                binding.scanIcon.setImageDrawable(context?.getDrawable(R.drawable.ic_search_black_24dp))

                binding.progressBar.visibility = View.GONE
                scanning = false
                binding.scanText.text = getString(R.string.scan)
            }
        }

        // divider between list rows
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
        // The adapter holds the live linens list, which is why the handlers call notify methods
        // after changing it.
        adapter.submitList(linens)

        attachSwipeToDelete()

    }

    /**
     * Lets the user remove a row by swiping it left.
     */
    private fun attachSwipeToDelete() {
        val swipeHandler = object : SwipeActionCallback(
            context,
            "#ffffff",
            "#ffffff",
            R.drawable.ic_delete_sweep_black_24dp,
            R.drawable.ic_delete_sweep_black_24dp
        ) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // No drag flags, so rows cannot be reordered, and only left swipes are recognised.
                val dragFlags = 0
                val swipeFlags = ItemTouchHelper.LEFT
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                act = activity as AppCompatActivity
                val itemPosition: Int = viewHolder.adapterPosition

                // Removes by position and notifies just that row, so the rows below animate into
                // place.
                linens.removeAt(itemPosition)
                actionBar?.setSubtitle(getString(R.string.total__, linens.size))
                adapter.notifyItemRemoved(itemPosition)
            }

        }
        ItemTouchHelper(swipeHandler).apply {
            attachToRecyclerView(binding.list)
        }
    }


    /**
     * A response code other than 200 shows the server's message. A 200 shows how many linens were
     * registered under the template name, then clears the whole back stack. The loading indicator
     * is hidden in both cases.
     */
    override fun onSuccess(respond: RegisterLinenRespond) {
        if (respond.response.code != 200) {
            ResultDialogFragment(
                getString(R.string.register_linen), respond.response.message
            ).show(activity?.supportFragmentManager!!, "Myfragemtn")
        } else {
            ResultDialogFragment2(
                getString(R.string.register_linen),
                "${linens.size} ${template.templateName} has been registered"
            ).show(activity?.supportFragmentManager!!, "Myfragemtn")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        BaseRfidFragment.hideLoading()
    }

    /**
     * Hides the loading indicator, then shows the error message in a dialog.
     */
    override fun onError(error: Throwable) {
        BaseRfidFragment.hideLoading()
        ResultDialogFragment(
            getString(R.string.register_linen), error.message.toString()
        ).show(activity?.supportFragmentManager!!, "Myfragemtn")

    }

}
