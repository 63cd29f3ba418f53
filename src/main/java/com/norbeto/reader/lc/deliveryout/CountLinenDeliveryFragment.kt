/*
 * Shows the server's grouping of already scanned linen tags into packings and lets the user
 * confirm them as a driver delivery-out. When the view is created, the tags are posted to
 * submitCountLinenOut. The reply fills two parallel lists: packingList, shown by the adapter, and
 * deliveryOutSubmit.listPacking, filled in the same order by the handler. Row taps remove entries
 * from both lists at the same index. The save menu item then checks the rows and, if they pass,
 * sends the submission with the PIN through DeliveryViewModel, whose result comes back through
 * onSuccess or onDeliveryOutError.
 */
package com.norbeto.reader.lc.deliveryout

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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding
import com.norbeto.reader.lc.confirm.DeliveryViewModel
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.DeliveryOutSubmit
import com.norbeto.reader.lc.model.DeliveryOutSuccessRespond
import com.norbeto.reader.lc.model.DeliveryResults
import com.norbeto.reader.lc.model.LinenPacking
import com.norbeto.reader.lc.model.ListPacking
import com.norbeto.reader.lc.model.NotAvailablePacking
import com.norbeto.reader.lc.model.PackingID
import com.norbeto.reader.lc.model.TagsSubmit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The scanned tags and the driver PIN are kept in the fragment's arguments, so a fragment the
 * system recreates has them too.
 */
class CountLinenDeliveryFragment() :
    BaseRfidFragment(),
    PackingAdapter.ItemClickListener,
    DeliveryViewModel.DeliveryOutCallback {
    /**
     * Used when the caller builds the fragment; the system's own recreation goes through the
     * no-argument constructor and relies on the arguments already saved.
     */
    constructor(data: ArrayList<LinenPacking>, pin: String) : this() { arguments = bundleOf("pin" to pin).apply { putParcelableArrayList("data", data) } }
    /**
     * Read from the arguments on every access, so requireArguments throws if the fragment was made
     * with the no-argument constructor and no arguments were set.
     */
    private val data get() = requireArguments().getParcelableArrayList<LinenPacking>("data")!!
    private val pin get() = requireArguments().getString("pin")!!
    private lateinit var binding: CountLinenDeliveryBinding
    /**
     * Holds the ListPacking rows in server order, then at most one trailing NotAvailablePacking
     * row. ListPacking index i lines up with deliveryOutSubmit.listPacking index i.
     */
    private val packingList: ArrayList<Any> = ArrayList()
    private val adapter: PackingAdapter = PackingAdapter(this)
    private val viewModel: DeliveryViewModel by lazy {
        val viewModelFactory = ViewModelFactory { DeliveryViewModel() }
        ViewModelProvider(this, viewModelFactory).get(DeliveryViewModel::class.java)
    }
    /**
     * Filled by the handler, trimmed by onItemClick and given the PIN in submit just before
     * sending.
     */
    private var deliveryOutSubmit: DeliveryOutSubmit = DeliveryOutSubmit()
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val results = msg.obj
            // Runs on the main thread after the submitCountLinenOut callback has returned. It copies the
            // packing ids in the same order as results.list_packing, so index i here matches index
            // i of the ListPacking rows in packingList.
            if (results is DeliveryResults)
                (0 until (results.list_packing.size)).forEach {
                    deliveryOutSubmit.listPacking.add(PackingID(results.list_packing[it].id))
                }
        }
    }

    private fun submit() {
        when (checkPackingState()) {
            0 -> {
                MaterialAlertDialogBuilder(
                        this.context ?: throw NullPointerException()
                ).setTitle("Warning")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("Please clear Not Available linen first!")
                        .setPositiveButton(android.R.string.yes, null).create().show()
            }
            1 -> {

                MaterialAlertDialogBuilder(
                        this.context ?: throw NullPointerException()
                )
                        .setTitle("Warning")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("There are some pack not match linen scaned!")
                        .setPositiveButton(android.R.string.yes, null).create().show()
            }
            2 -> {
                BaseRfidFragment.showLoading()
                deliveryOutSubmit.driverPinCode= pin
                // Passing this fragment as the callback routes the result to onSuccess or
                // onDeliveryOutError, and both of them hide the loading indicator shown above.
                disposables.add(viewModel.submitDeliveryOut(deliveryOutSubmit, this@CountLinenDeliveryFragment))
            }
            3 -> {
                MaterialAlertDialogBuilder(this.context
                        ?: throw NullPointerException()).setTitle("Warning")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage("Scan RFID first!").setPositiveButton(android.R.string.yes, null).create().show()
            }
        }
    }

    // 0: unavailable linen listed, 1: scan count mismatch, 2: ready to submit, 3: nothing scanned
    private fun checkPackingState(): Int {
        // The order of tests sets which warning wins. For rows [ListPacking 5/5, NotAvailable],
        // the trailing row gives 0. With only [ListPacking 5/4] it gives 1, and with [ListPacking
        // 5/5] it gives 2.
        return if (packingList.isNotEmpty())
            if (packingList.last() is NotAvailablePacking)
                0
            else if (deliveryOutSubmit.listPacking.isEmpty())
                3
            else {
                // Returns on the first row whose expected linen count differs from its scanned
                // count; NotAvailablePacking rows are skipped.
                packingList.forEach {
                    if (it is ListPacking)
                        if (it.linenNum != it.totalScan)
                            return 1
                }
                2
            }
        else 3
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        BaseRfidFragment.actionBar?.title = ""
        binding = CountLinenDeliveryBinding.inflate(layoutInflater)
        // The loading indicator is hidden in both the success and error branches of submitCountLinenOut in
        // onViewCreated.
        BaseRfidFragment.showLoading()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by other fragments or the activity, so only the save menu shows here.
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        autoReadEnabled = false
        binding.rcl.layoutManager = LinearLayoutManager(activity)
        binding.rcl.adapter = adapter
        // The tags passed in are sent once per view creation; nothing is read from the reader
        // here.
        disposables.add(ApiFactory.createApi().submitCountLinenOut(TagsSubmit(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    BaseRfidFragment.hideLoading()
                    // Any other response code shows the server's message and leaves both lists
                    // empty.
                    if (it.response.code == 200) {
                        Message.obtain().also { msg ->
                            msg.obj = it.results
                            handler.sendMessage(msg)
                        }
                        // This runs synchronously, before the posted message fills
                        // deliveryOutSubmit.listPacking.
                        packingList.addAll(it.results.list_packing)
                        if (it.results.not_in_packing.isNotEmpty())
                            // One summary row holds the number of tags that fall in no packing.
                            // While it is the last row, submit refuses with warning 0 until the
                            // user taps it away.
                            packingList.add(NotAvailablePacking("", it.results.not_in_packing.size))
                        adapter.submitList(packingList)
                    } else ResultDialogFragment(getString(R.string.driver_out), it.response.message).show(activity?.supportFragmentManager
                            ?: throw NullPointerException(), "Myfragemtn")
                }, {
                    BaseRfidFragment.hideLoading()
                    ResultDialogFragment(getString(R.string.driver_out), it.message.toString()).show(activity?.supportFragmentManager ?: throw NullPointerException(), "Myfragemtn")
                }))
    }

    override fun onSuccess(respond: DeliveryOutSuccessRespond) {
        BaseRfidFragment.hideLoading()
        if (respond.response.code == 200) {
            // The dialog shows the submission results.
            val fragment = CountLinenDialog(respond.results)
            fragment.show(activity?.supportFragmentManager ?: throw NullPointerException(), "CountFragment")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else ResultDialogFragment(getString(R.string.driver_out), respond.response.message).show(activity?.supportFragmentManager
                ?: throw NullPointerException(), "Myfragemtn")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save_next -> {
                submit()
                // The save action falls through to the superclass result instead of returning
                // true.
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClick(h: RecyclerView.ViewHolder) {
        // A second tap on a row already being removed has no position and is ignored.
        if (h.adapterPosition == RecyclerView.NO_POSITION) return
        // Both lists are trimmed at one index to keep them aligned. With rows [A, B, NA] and
        // listPacking [A, B], tapping B at 1 gives [A, NA] and [A]. Tapping NA then removes it
        // from packingList only.
        if (packingList[h.adapterPosition] is ListPacking) {
            val it = packingList[h.adapterPosition] as ListPacking
            // The id check guards the parallel removal, so a mismatched index leaves
            // deliveryOutSubmit untouched.
            if (it.id == deliveryOutSubmit.listPacking[h.adapterPosition].id)
                deliveryOutSubmit.listPacking.removeAt(h.adapterPosition)
        }
        packingList.removeAt(h.adapterPosition)
        // The adapter is told after the list changes, so it can drop the row at this position.
        adapter.notifyItemRemoved(h.adapterPosition)
    }

    override fun onDeliveryOutError(e: Throwable) {
        BaseRfidFragment.hideLoading()
        // Network or processing failures of the delivery-out submission end here, with the
        // throwable's message shown in the same result dialog used for non-200 replies.
        ResultDialogFragment(getString(R.string.driver_out), e.message.toString()).show(activity?.supportFragmentManager ?: throw NullPointerException(), "Myfragemtn")
    }
}
