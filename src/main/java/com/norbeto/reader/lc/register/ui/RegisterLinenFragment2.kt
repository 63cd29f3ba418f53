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
import com.rfid.rxobserver.bean.RXInventoryTag

class RegisterLinenFragment2(private val template: TemplateModel) : BaseRfidFragment(),
    RegisterViewModel.RegisterCallback,RegisterLinenFragment.OnSubmitListener {

    private lateinit var binding: RegisterLinenBinding
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { RegisterViewModel() }).get(RegisterViewModel::class.java)
    }

    private var adapter = LinenPackingAdapter()
    private var scanning: Boolean = false
    private var linens = arrayListOf<LinenPacking>()
    private var registerLinen: RegisterLinen = RegisterLinen()


    /**
     * Tag frames arrive from the reader callback; posting them here keeps changes to linens and
     * the adapter on the handler's thread.
     */
    private val tagHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            when (obj) {
                is RXInventoryTag -> {

                    // The same EPC can be read many times per round; indexOf relies on
                    // LinenPacking equality, so a tag is listed only once.
                    if (linens.indexOf(LinenPacking(obj.strEPC)) == -1) {

                        linens.add(LinenPacking(obj.strEPC))
                        actionBar?.a(getString(R.string.total__, linens.size))
                        adapter.d()
                    }

                }

                // end of an inventory round: start the next one while scanning
                is RXInventoryTag.b -> {
                    // Each finished round starts the next one until scanning is turned off, so
                    // stopping takes effect only after the current round ends.
                    if (scanning) {
                        rfidService.sendReply(
                            e.d.f.b.a().a,
                            getPower()
                        )
                    }
                }
            }
        }

    }

    private fun showClearDialog() {
        val dialog = MaterialAlertDialogBuilder(p()!!)
            .b("Clear")
            .a_6("Do you really want to clear?")
            //set positive button
            .b_4(
                android.R.string.yes
            ) { _, _ ->
                if (linens.size > 0) {
                    linens.clear()

                    activity?.runOnUiThread {
                        actionBar?.a(getString(R.string.total__, linens.size))
                    }
                    adapter.d()
                }
            }

            //set negative button
            .a_5(
                android.R.string.no,
                null
            )
            .create()
        dialog.show()

    }

    private val responseHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val s = msg.obj
            when (s) {
                is LinenArrayString -> {
                    // Each submitted tag id removes at most its first match in linens; ids not in
                    // the list are skipped.
                    s.forEachIndexed { index, it ->
                        for (i in 0 until linens.size) {
                            if (it == linens[i].tagId) {
                                linens.removeAt(i)
                                break
                            }

                        }
                        // The list and title refresh once, after the last id is handled, not per
                        // id. An empty array never reaches this, so nothing refreshes.
                        if (index == s.size - 1) {

                            adapter.d()
                            actionBar?.a(getString(R.string.total__, linens.size))

                            // When every scanned linen has been submitted, the screen closes
                            // itself.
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
     * Submission results are routed through responseHandler so list changes happen on its thread,
     * like tag updates.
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
        g(true)
        actionBar?.b(getString(R.string.register_linen))
        actionBar?.a(getString(R.string.scan_rfid))
        actionBar?.d(true)
        actionBar?.e(true)

        binding = RegisterLinenBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        // root view of the binding
        return binding.c()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()

        inflater.inflate(R.menu.disscard_menu, menu)
        menu.findItem(R.id.save)
            .setOnMenuItemClickListener {
                // Without a network the save is refused with a dialog and the scanned list is
                // kept.
                if (networkReceiver.hasNetwork()) {
                    if (linens.size > 0) {

                        binding.scanIcon.setImageDrawable(
                            p()?.getDrawable(
                                R.drawable.ic_search_black_24dp
                            )
                        )
                        binding.progressBar.visibility = View.GONE
                        // Scanning is stopped before handing off, so no further rounds are started
                        // while the submit screen is open.
                        scanning = false
                        binding.scanText.text = getString(R.string.scan)

                        registerLinen.template.id = this@RegisterLinenFragment2.template.id
                        // The live list is handed over, not a copy, so later removals here also
                        // change registerLinen.linens.
                        registerLinen.linens = linens

                        registerLinen.userId = session.userId
                        (activity as FragmentController).removeFragment(
                            RegisterLinenFragment(
                                registerLinen, this
                            ), true
                        )

                    } else {
                        ResultDialogFragment(
                            getString(R.string.register_linen), "Linen is required"
                        ).a(activity?.h()!!, "Myfragemtn")
                    }

                } else {
                    MaterialAlertDialogBuilder(p()!!)
                        .b("Error")
                        .a_4(R.drawable.ic_warning_icon_24dp)
                        .a_6("No Internet connection!")
                        //set positive button
                        .b_4(
                            android.R.string.yes, null
                        )
                        .create().show()

                }
                // Returning false lets the menu item click also reach the normal menu handling.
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
        binding.registerModel = viewModel

        setSessionToken(session.sessionToken)

        setFrameDispatcher(object : e.d.f.a() {
            override fun a(obj: RXInventoryTag.b?) {
                val msg = Message.obtain()
                msg.obj = obj
                tagHandler.sendMessage(msg)
            }

            override fun a(tag: RXInventoryTag) {
                val msg = Message.obtain()
                msg.obj = tag
                tagHandler.sendMessage(msg)
            }
        }
        )

        rfidService.registerCallback(rfidCallback)

        binding.cardView.setOnClickListener {
            // Progress bar visibility doubles as the scan state; the click toggles between
            // starting and stopping.
            if (!binding.progressBar.visibility.equals(View.VISIBLE)) {
                binding.progressBar.visibility = View.VISIBLE
                scanning = true
                binding.scanText.text = getString(R.string.stop)
                binding.scanIcon.setImageDrawable(p()?.getDrawable(R.drawable.ic_stop_black_24dp))
                // Only the first round is started here; later rounds are started from tagHandler
                // while scanning stays true.
                rfidService.sendReply(0xFF.toByte(), getPower())
            } else {
                binding.scanIcon.setImageDrawable(p()?.getDrawable(R.drawable.ic_search_black_24dp))

                binding.progressBar.visibility = View.GONE
                scanning = false
                binding.scanText.text = getString(R.string.scan)
            }
        }

        // divider between list rows
        binding.list.a(
            ListDividerDecoration(
                activity!!,
                0,
                0,
                R.drawable.itemdecoration
            )
        )
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        // The adapter gets the same list instance, so adds and removals in linens show after each
        // adapter refresh.
        adapter.setItems(linens)

        attachSwipeToDelete()

    }

    private fun attachSwipeToDelete() {
        val swipeHandler = object : SwipeActionCallback(
            colorCode = "#ffffff",
            bgColorCode = "#ffffff",
            deleteIconRes = R.drawable.ic_delete_sweep_black_24dp,
            archiveIconRes = R.drawable.ic_delete_sweep_black_24dp,
            context = p()
        ) {
            override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags = 0
                // Only a left swipe is allowed and dragging is disabled.
                val swipeFlags = ItemTouchHelper.LEFT
                return ItemTouchHelper.f_2.d(dragFlags, swipeFlags)
            }

            override fun b(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                bindActivity(activity as AppCompatActivity)
                val itemPosition: Int = viewHolder.f()

                // The row position and the list index are assumed to match, since the adapter
                // shows linens directly.
                linens.removeAt(itemPosition)
                actionBar?.a(getString(R.string.total__, linens.size))
                adapter.e(itemPosition)
            }

        }
        ItemTouchHelper(swipeHandler).apply {
            attachToRecyclerView(binding.list)
        }
    }


    override fun onSuccess(respond: RegisterLinenRespond) {
        // Any code other than 200 is shown as a failure with the server's message.
        if (respond.response.code != 200) {
            ResultDialogFragment(
                getString(R.string.register_linen), respond.response.message
            ).a(activity?.h()!!, "Myfragemtn")
        } else {
            ResultDialogFragment2(
                getString(R.string.register_linen),
                "${linens.size} ${template.templateName} has been registered"
            ).a(activity?.h()!!, "Myfragemtn")
            (activity as AppCompatActivity).h().b(null, 1)
        }

        BaseRfidFragment.hideLoading()
    }

    /**
     * The loading indicator is hidden before the error dialog so the dialog is not hidden behind
     * it.
     */
    override fun onError(error: Throwable) {
        BaseRfidFragment.hideLoading()
        ResultDialogFragment(
            getString(R.string.register_linen), error.message.toString()
        ).a(activity?.h()!!, "Myfragemtn")

    }

}
