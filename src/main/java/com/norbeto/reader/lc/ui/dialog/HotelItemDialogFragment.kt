/*
 * Lists one hotel's linen requests in a bottom sheet and hands the chosen one on to packing. The
 * hotel arrives through the arguments. onViewCreated fetches its requests on the IO scheduler and
 * handles the reply on the main thread: code 200 fills the adapter, and any other code or a
 * failure shows an error dialog. The shared loading indicator is shown before the call and hidden
 * in both branches. A tapped row and the new-request button both go through openPacking, which
 * swaps in a packing fragment and closes the sheet. onDestroyView drops the pending call, and
 * onStart opens the sheet fully expanded.
 */
package com.norbeto.reader.lc.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.binding2.FragmentSelectHotelBinding
import com.norbeto.reader.lc.hotelselect.HotelRequestAdapter
import com.norbeto.reader.lc.hotelselect.HotelRequestClickHandler
import com.norbeto.reader.lc.hotelselect.PackingFragment2
import com.norbeto.reader.lc.model.Hotel
import com.norbeto.reader.lc.model.HotelRequestResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Bottom sheet with the open linen requests of one hotel. Tapping a request packs against its
 * tranCode; the new-request button starts a packing without one.
 */
class HotelItemDialogFragment() : BottomSheetDialogFragment() {
    /**
     * The hotel, which may be null, is stored as a Parcelable argument, so a sheet rebuilt by the
     * fragment manager reads the same hotel.
     */
    constructor(hotel: Hotel?) : this() { arguments = bundleOf("hotel" to hotel) }
    /**
     * This is read from the arguments on each access and is null when the sheet was built without
     * a hotel.
     */
    private val hotel get() = requireArguments().getParcelable<Hotel>("hotel")
    /**
     * The request's subscription is kept here so onDestroyView can drop it.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: FragmentSelectHotelBinding
    /**
     * Each row click passes its request, and only that request's tranCode goes on to openPacking.
     */
    private val adapter = HotelRequestAdapter(HotelRequestClickHandler { openPacking(it.tranCode) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectHotelBinding.inflate(layoutInflater)
        binding.setTitle(hotel?.name)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.newRequestButton.setOnClickListener {
            openPacking("")
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        // The loading indicator is a static one in BaseRfidFragment, so it is shown from here and
        // must be hidden again in both the reply handler and the error handler.
        BaseRfidFragment.showLoading()
        // With no hotel, the request asks for hotel id 0.
        disposables.add(ApiFactory.createApi()
            .getHotelRequests(hotel?.id ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<HotelRequestResponse> {
                BaseRfidFragment.hideLoading()
                // Only code 200 fills the list; any other code shows the server's message and
                // leaves the list as it was.
                if (it.response.code == 200) {
                    adapter.submitList(it.results)
                } else {
                    showError(it.response.message)
                }
            }, Consumer<Throwable> {
                BaseRfidFragment.hideLoading()
                // A Throwable's message can be null, and showError passes it on to the dialog as
                // it is.
                showError(it.message)
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that comes after the view is gone would need a context it no longer has.
        disposables.clear()
    }

    /**
     * Builds an error dialog whose single button only closes it.
     */
    private fun showError(message: String?) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage(message)
            .setPositiveButton(android.R.string.yes, null)
            .create()
            .show()
    }

    // A tranCode gives a packing of type 2 against that request, "" a new packing of type 1.
    private fun openPacking(tranCode: String) {
        (activity as FragmentController).removeFragment(PackingFragment2(hotel?.id, tranCode), true)
        // The sheet closes only after the packing screen has been handed to the activity, which
        // must implement FragmentController for the cast above to succeed.
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because a BottomSheetDialogFragment builds a BottomSheetDialog;
        // STATE_EXPANDED opens the sheet at full height instead of its peek height.
        val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
