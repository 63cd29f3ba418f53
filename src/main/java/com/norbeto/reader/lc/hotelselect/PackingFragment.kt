/*
 * Shows the packing count for a batch of scanned linens and submits the batch once no linen in it
 * is unavailable. The scanned list arrives in the fragment arguments and the caller is kept as
 * target fragment. loadCounts asks the server which tags are available, lists those plus one
 * summary row for the rest, and keeps the unavailable ones apart. Removing a row hands the
 * unavailable linens back to the caller through PackingCallback and drops them from the scanned
 * list, so the save check no longer blocks on them. Every request's disposable joins one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.norbeto.reader.lc.hotelselect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding
import com.norbeto.reader.lc.confirm.DeliveryViewModel.DriverInCallback
import com.norbeto.reader.lc.hotel.ui.CountLinenDialog
import com.norbeto.reader.lc.hotel.ui.PackingLinenAdapter
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.CountLinen
import com.norbeto.reader.lc.model.CountPackingLinen
import com.norbeto.reader.lc.model.CountPackingRespond
import com.norbeto.reader.lc.model.DefaultRespond
import com.norbeto.reader.lc.model.DeliveryRespondIn
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.PackingModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the callback for both the packing submit and the driver-in reply, and as the list's
 * remove listener.
 */
class PackingFragment() : Fragment(),
    DriverInCallback, PackingViewModel.PackingCallback
    , PackingLinenAdapter.ItemRemoveListener {
    // Data goes into the arguments and the caller becomes the target fragment, so both are
    // restored by the fragment manager after recreation instead of being held as plain references.
    constructor(data: PackingModel, callback: PackingCallback?) : this() {
        arguments = bundleOf("data" to data)
        setTargetFragment(callback as Fragment?, 0)
    }
    // Read from the arguments on every access; it throws if the fragment was made with the
    // no-argument constructor and no "data" argument was set.
    private val data get() = requireArguments().getParcelable<PackingModel>("data")!!
    private val callback get() = targetFragment as PackingCallback?
    private val disposables = CompositeDisposable()

    // Created on first use and scoped to this fragment, so it survives configuration changes.
    private val packingViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { PackingViewModel() }
        ).get(PackingViewModel::class.java)
    }

    // Replaced wholesale by each successful loadCounts reply; also holds the extra summary row
    // when any linen is unavailable.
    private var availableLinens = ArrayList<CountPackingLinen>()
    private var unavailableLinens = ArrayList<LinenCountWithTag>()
    private val adapter = PackingLinenAdapter(this)
    private lateinit var binding: CountLinenDeliveryBinding
    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that comes after the view is gone would need a context it no longer has.
        disposables.clear()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = CountLinenDeliveryBinding.inflate(layoutInflater)
        return binding.root
    }

    // Items added by other fragments are cleared first so only the save menu shows.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
        binding.rcl.adapter = adapter
        binding.rcl.layoutManager = LinearLayoutManager(activity)
        loadCounts()
    }

    @SuppressLint("CheckResult")
    private fun loadCounts() {
        // availableLinens is emptied before the request, but unavailableLinens keeps its last
        // value if the reply fails.
        availableLinens.clear()
        adapter.notifyDataSetChanged()
        BaseRfidFragment.showLoading()
        disposables.add(ApiFactory.createApi()
                .submitPackingCount(CountLinen(data.linens))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CountPackingRespond> {
                    BaseRfidFragment.hideLoading()
                    // A code other than 200 in the reply body is a server-side refusal, shown as a
                    // dialog; transport failures reach the second Consumer instead.
                    if (it.response.code == 200) {
                        availableLinens = it.results.linen_available
                        unavailableLinens = it.results.linen_not_available
                        // For example, if 5 tags are sent and 2 are not available, the list shows
                        // the 3 available rows plus one summary row whose count is 2.
                        if (it.results.linen_not_available.size > 0) {
                            // summary row standing for all linens that are not available
                            availableLinens.add(
                                CountPackingLinen(
                                    it.results.linen_not_available.size.toLong(),
                                    "Linen not available",
                                    0,
                                    true
                                )
                            )

                        }
                        adapter.submitList(availableLinens)
                    } else {
                        MaterialAlertDialogBuilder(context!!)
                            .setTitle("Error")
                                .setIcon(R.drawable.ic_warning_icon_24dp)
                                .setMessage(it.response.message)
                                .setPositiveButton(android.R.string.yes, null)
                                .create()
                                .show()
                    }
                }, Consumer<Throwable> {
                    BaseRfidFragment.hideLoading()
                    MaterialAlertDialogBuilder(context!!)
                        .setTitle("Error")
                            .setIcon(R.drawable.ic_warning_icon_24dp)
                            .setMessage(it.message)
                            .setPositiveButton(android.R.string.yes, null)
                            .create()
                            .show()
                }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Refresh reruns the whole count request, replacing both lists.
            R.id.save_next -> onSaveNext()
            R.id.refresh -> loadCounts()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onSaveNext() {
        // With 4 linens and 1 unavailable, the warning asks to delete it first; with no linens at
        // all, it asks to scan first.
        if (data.linens.size>0&&unavailableLinens.size==0) {
            BaseRfidFragment.showLoading()
            // This fragment is passed as the callback, so the outcome comes back through the
            // callback methods overridden below, which hide the loading indicator; the returned
            // disposable is cancelled with the others in onDestroyView.
            disposables.add(packingViewModel.submitPacking(data, this))
        } else {
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Warning")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage(if (unavailableLinens.size > 0) "Please delete linen not available first!" else "Please scan RFID first!")
                        .setPositiveButton(android.R.string.yes, null)
                        .create()
                        .show()
        }
    }


    // On code 200 a result dialog reports the count, e.g. 12 linens gives "12 Linen has been
    // packed", and the whole back stack is popped.
    override fun onSuccess(respond: DefaultRespond) {
        if (respond.response.code == 200) {
            val dialog = ResultDialogFragment2(
                getString(R.string.packing),
                "${data.linens.size} Linen has been packed"
            )
            // The dialog goes on the activity's fragment manager, not this fragment's, so it is
            // not tied to this fragment's own lifecycle.
            dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
        } else {
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage(respond.response.message)
                        .setPositiveButton(android.R.string.yes, null)
                        .create()
                        .show()
        }
        // Runs after either branch so the indicator always goes away once a reply arrives.
        BaseRfidFragment.hideLoading()
    }

    // Driver-in reply: on code 200 the total linen count from the results is shown and the back
    // stack is popped like after packing.
    override fun onSuccess(respond: DeliveryRespondIn) {
        BaseRfidFragment.hideLoading()
        if (respond.response.code != 200) {
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage(respond.response.message)
                        .setPositiveButton(android.R.string.yes, null)
                        .create()
                        .show()
        } else {
            val dialog = CountLinenDialog(respond.results.totalLinen)
            dialog.show(activity?.supportFragmentManager!!, "CountFragment")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
        }
    }

    // Any row removal takes out the row at the holder's adapter position, then settles all
    // unavailable linens at once.
    override fun onItemRemove(holder: RecyclerView.ViewHolder) {
        availableLinens.removeAt(holder.adapterPosition)
        adapter.notifyDataSetChanged()
        // data holds the scan screen's own list only until the device is turned, so the
        // unavailable linens are taken out of it here too.
        data.linens.removeAll { linen -> unavailableLinens.any { it.tagId == linen.tagId } }
        // The caller receives the unavailable linens before unavailableLinens is cleared below;
        // once cleared, onSaveNext no longer refuses to save on their account.
        callback?.onPacked(LinenArray().apply {
            addAll(unavailableLinens)
        })
        unavailableLinens.clear()
    }

    // Reached when the packing submit fails outside a server reply.
    override fun onError(e: Throwable) {
        BaseRfidFragment.hideLoading()
        MaterialAlertDialogBuilder(context!!)
            .setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage(e.message)
                .setPositiveButton(android.R.string.yes, null)
                .create()
                .show()
    }

    // Failure path of the driver-in request, handled the same way as onError.
    override fun onDriverInError(e: Throwable) {
        BaseRfidFragment.hideLoading()
        MaterialAlertDialogBuilder(context!!)
            .setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage(e.message)
                .setPositiveButton(android.R.string.yes, null)
                .create()
                .show()
    }

    // Implemented by the target fragment; onPacked gets the linens that were dropped from this
    // batch as not available.
    interface PackingCallback {
        fun onPacked(unavailableLinens:LinenArray)
    }

}
