/*
 * Shows an option screen whose layout calls back into this fragment through its viewModel
 * variable. It also sets the action bar title, subtitle and up arrow. From here, it opens either
 * the scan screen or the category list through the hosting FragmentController.
 */
package com.norbeto.reader.lc.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.QaQcFragmentsBinding

class QaQcFragment : BaseRfidFragment() {

    private lateinit var binding: QaQcFragmentsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        binding = QaQcFragmentsBinding.inflate(layoutInflater)
        BaseRfidFragment.actionBar?.setTitle("QA&QC")
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(true)
        BaseRfidFragment.actionBar?.setSubtitle("Select Option")
        binding.viewModel = this
        return binding.root
    }

    /**
     * Clearing the menu leaves this screen with no option items, only the up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like the back button.
            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both open handlers take the clicked View so the layout can bind them as click handlers. Each
     * builds a new fragment and passes it to FragmentController, so the hosting activity must
     * implement that interface or the cast throws.
     */
    fun openScanFragment(v: View) {
        (activity as FragmentController).removeFragment(RfidScanFragment(), true)
    }
    fun openNextScreen(v: View) {
        (activity as FragmentController).removeFragment(CategoryListFragment(), true)
    }

}
