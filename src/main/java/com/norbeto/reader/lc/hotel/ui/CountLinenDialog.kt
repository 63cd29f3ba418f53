/*
 * Shows a list of clean-linen counts in a bottom sheet that opens fully expanded. The list comes
 * in through the constructor and is stored in the arguments, so a recreated dialog still has it.
 * The view then hands the list to a LinenCountAdapter, and the toolbar's navigation button
 * dismisses the sheet.
 */
package com.norbeto.reader.lc.hotel.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbeto.reader.lc.binding2.CountLinenDialogBinding
import com.norbeto.reader.lc.model.CleanLinenCount

class CountLinenDialog() : BottomSheetDialogFragment() {
    constructor(data: ArrayList<CleanLinenCount>) : this() { arguments = Bundle().apply { putParcelableArrayList("data", data) } }
    /**
     * Can be null if the arguments hold no list; passing null to submitList shows an empty list.
     */
    private val data get() = requireArguments().getParcelableArrayList<CleanLinenCount>("data")
    private lateinit var binding:CountLinenDialogBinding
    private val adapter = LinenCountAdapter()
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflated without a parent, since the bottom sheet dialog supplies the container.
        binding = CountLinenDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.rcl.adapter = adapter
        binding.rcl.layoutManager = LinearLayoutManager(activity)

        adapter.submitList(data)
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so its behavior can be set. Forcing STATE_EXPANDED shows
        // the whole list without a half-open peek.
        val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }



}
