/*
 * Shows the server's count of the scanned linens for a delivery and lets the user send them in
 * with the driver PIN. onCreateView shows a loading indicator, and onViewCreated posts the scanned
 * tags to submitCountLinenIn. The reply hides the indicator and either fills the list or shows an
 * error dialog. The save menu item calls saveLinens, and the view model reports back through
 * onSuccess or onDriverInError, which each hide the indicator again. Removing a row edits the
 * shown list and passes the unavailable linens to the listener.
 */
package com.norbeto.reader.lc.countdelivery.ui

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
import com.norbeto.reader.lc.hotel.ui.CountLinenDialog
import com.norbeto.reader.lc.hotel.ui.PackingLinenAdapter
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.CountPackingLinen
import com.norbeto.reader.lc.model.CountPackingRespond
import com.norbeto.reader.lc.model.DeliveryInRequest
import com.norbeto.reader.lc.model.DeliveryRespondIn
import com.norbeto.reader.lc.model.Driver_IN
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.LinenPacking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The scanned tags and the driver PIN are kept in the fragment's arguments and the listener as
 * its target fragment, so a fragment the system recreates has them too.
 */
class CountLinenDeliveryFragment() : androidx.fragment.app.Fragment() ,DeliveryViewModel.DriverInCallback,
    PackingLinenAdapter.ItemRemoveListener {
    /**
     * The listener is cast to Fragment, so it must be a Fragment or null; any other type throws
     * ClassCastException.
     */
    constructor(data: ArrayList<LinenPacking>, listener: OnLinenArrayListener?, pin: String) : this() {
        arguments = bundleOf("pin" to pin).apply { putParcelableArrayList("data", data) }
        setTargetFragment(listener as Fragment?, 0)
    }
    /**
     * Read from the arguments on each access, with a non-null assertion. The fragment therefore
     * needs arguments holding "data", as the secondary constructor sets.
     */
    private val data get() = requireArguments().getParcelableArrayList<LinenPacking>("data")!!
    /**
     * Null when no target fragment was set.
     */
    private val listener get() = targetFragment as OnLinenArrayListener?
    private val pin get() = requireArguments().getString("pin")!!

    /** The screen's requests; disposed with its view, so no reply reaches a screen that is gone. */
    private val disposables = CompositeDisposable()

    private lateinit var binding:CountLinenDeliveryBinding

    /**
     * The fragment passes itself in, so row removals call onItemRemove.
     */
    private var adapter = PackingLinenAdapter(this)

    /**
     * Holds linen_not_available from the last successful count reply and stays empty until then.
     * It is forwarded whole to the listener when a row is removed.
     */
    private var unavailableLinens: ArrayList<LinenCountWithTag> = ArrayList<LinenCountWithTag>()

    /**
     * The same list instance is handed to the adapter, so removals here change what the adapter
     * shows.
     */
    private var countPackingLinens:ArrayList<CountPackingLinen> = ArrayList<CountPackingLinen>()


    /**
     * Created lazily, so it is first built when saveLinens runs. The ViewModelFactory is built
     * from CountLinenViewModelFactory.
     */
    private val viewModel: DeliveryViewModel by lazy {
        CountLinenViewModelFactory?.let {
            ViewModelProvider(
                this,
                ViewModelFactory(it)
            ).get(DeliveryViewModel::class.java)
        } ?: ViewModelProvider(this).get(DeliveryViewModel::class.java)
    }

    /**
     * One instance is reused across saves, and its fields are overwritten each time.
     */
    private var driver: Driver_IN = Driver_IN()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountLinenDeliveryBinding.inflate(layoutInflater)
        // Hidden again by either callback of the count request in onViewCreated.
        BaseRfidFragment.showLoading()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the pending requests but leaves the container usable, so a recreated
        // view can add new ones.
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Drops any earlier items, so only the save menu is shown.
        menu.clear()
        inflater.inflate(R.menu.save_menu,menu)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        binding.rcl.setAdapter(adapter)
        binding.rcl.setLayoutManager(LinearLayoutManager(activity))

        // The request runs on the io scheduler, and its reply is observed on the main thread
        // because both callbacks touch views and dialogs.
        disposables.add(ApiFactory.createApi().submitCountLinenIn(DeliveryInRequest(data)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Consumer<CountPackingRespond> {
                override fun accept(respond: CountPackingRespond) {

                    BaseRfidFragment.hideLoading()
                    // Only code 200 fills the list; any other code shows the server's message
                    // instead.
                    if (respond.response.code == 200){

                        countPackingLinens = respond.results.linen_available
                        // When some linens are unavailable, one extra summary row is appended
                        // after the available ones, with qty equal to their count and category_id 0.
                        // For example, 3 unavailable tags add a row with qty 3.
                        if (respond.results.linen_not_available.size > 0) {
                            unavailableLinens = respond.results.linen_not_available
                            // one summary row counting all linens that are not available
                            countPackingLinens.add(
                                CountPackingLinen(
                                    qty = respond.results.linen_not_available.size.toLong(),
                                    category_name = "Not available",
                                    category_id = 0,
                                    isunregister = true
                                )
                            )
                        }
                        adapter.submitList(countPackingLinens)
                    }else{
                        // Nothing is submitted to the adapter in this case, so the list stays
                        // empty.
                        ResultDialogFragment(getString(R.string.countlinen),respond.response.message)
                            .show(
                                activity!!.supportFragmentManager,
                                "Myfragemtn"
                            )
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(error: Throwable) {

                    BaseRfidFragment.hideLoading()
                    // Covers transport and parsing failures, showing the throwable's message.
                    ResultDialogFragment(getString(R.string.countlinen),error.message.toString()).show(activity!!.supportFragmentManager,
                        "Myfragemtn")
                }
            }))


    }


    override fun onSuccess(r: DeliveryRespondIn) {
        BaseRfidFragment.hideLoading()

        // Any non-200 code keeps the user on this screen with the server message.
        if (r.response.code != 200){
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage(r.response.message)
                .setPositiveButton(android.R.string.yes, null)
                .create()
                .show()

        }else{

            // After showing the total, popping with a null name and POP_BACK_STACK_INCLUSIVE
            // clears every back-stack entry.
            CountLinenDialog(r.results.totalLinen).show(
                activity!!.supportFragmentManager,
                "CountFragment"
            )
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onDriverInError(r: Throwable) {
        BaseRfidFragment.hideLoading()
        MaterialAlertDialogBuilder(context!!)
            .setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage(r.message)
            .setPositiveButton(android.R.string.yes, null)
            .create()
            .show()
    }

    override fun onItemRemove(holder: RecyclerView.ViewHolder) {
        // The row is removed by its current adapter position, so countPackingLinens must stay the
        // same list the adapter was given in submitList for the positions to match.
        countPackingLinens.removeAt(holder.adapterPosition)
        // Repaints the whole list rather than the single removed position.
        adapter.notifyDataSetChanged()

        // The listener gets all unavailable linens, not just the removed row.
        val array = LinenArray()
        array.addAll(unavailableLinens)
        listener?.onLinenArray(array)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.save_next -> {
                saveLinens()
            }
        }
        // The super result is returned even when save_next was handled.
        return super.onOptionsItemSelected(item)
    }

    private fun saveLinens(){
        BaseRfidFragment.showLoading()

        // The original scanned list is sent, not countPackingLinens, so rows removed on screen do
        // not change what is submitted.
        driver.linensClean = data
        driver.driverPinCode = pin
        // Kept with the screen's other requests, so leaving the view cancels the submit. Replies
        // arrive in onSuccess or onDriverInError.
        disposables.add(viewModel.submitDriverIn(driver, this))
    }

    /**
     * Implemented by the target fragment that receives the unavailable linens.
     */
    interface OnLinenArrayListener{
        fun onLinenArray(linenArray: LinenArray)
    }
}
