package com.norbeto.reader.lc.deliveryout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbeto.reader.lc.binding2.CountLinenDialogBinding
import com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem

/**
 * The rows are kept in the fragment's arguments, so a dialog the system recreates shows them too.
 */
class CountLinenDialog() : BottomSheetDialogFragment() {
    constructor(data: ArrayList<DeliveryOutSuccessRespondItem>) : this() { arguments = Bundle().apply { putParcelableArrayList("data", data) } }
    private val data get() = requireArguments().getParcelableArrayList<DeliveryOutSuccessRespondItem>("data")!!

    private lateinit var binding: CountLinenDialogBinding
    private val adapter = DeliveryOutResultAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CountLinenDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation button runs dismiss() instead of stepping back.
            dismiss()
        }

        binding.rcl.adapter = adapter
        binding.rcl.layoutManager = LinearLayoutManager(activity)

        // The whole list from the arguments is handed to the adapter once, when the view is
        // created.
        adapter.submitList(data)

    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
