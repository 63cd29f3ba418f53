/*
 * Shows a two-tab pager for retagging and re-serialising. It keeps the action bar title and two
 * static switches on RetagFragment and ReSerialFragment in step with the visible page. When the
 * view is created, it applies the retag reader power saved in preferences.
 */
package com.norbeto.reader.lc.retag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.binding2.RetagMainBinding

class RetagMainFragment : BaseRfidFragment() {

    private lateinit var binding: RetagMainBinding
    private val fragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val mainActionBar = actionBar
        mainActionBar?.setTitle(getString(R.string.retaging))
        mainActionBar?.setDisplayHomeAsUpEnabled(true)
        mainActionBar?.setHomeButtonEnabled(true)
        binding = RetagMainBinding.inflate(layoutInflater)
        // Page order here sets tab order: retag is page 0, re-serial page 1. The list is cleared
        // first, so a view created again still has these two pages only.
        fragments.clear()
        fragments.add(RetagFragment())
        fragments.add(ReSerialFragment())

        // Using childFragmentManager nests the pages under this fragment's lifecycle.
        val pagerAdapter = RetagPagerAdapter(fragments, childFragmentManager)
        binding.vpager.adapter = pagerAdapter
        val mTabs: TabLayout = binding.tabs
        // The tabs take their titles and count from the pager adapter.
        mTabs.setupWithViewPager(binding.vpager)
        binding.vpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The page is identified by its type, not its position.
                val fragment = pagerAdapter.getItem(position)
                if (fragment is RetagFragment) {

                    actionBar?.title = getString(R.string.retaging)
                    // Both switches are set on each change, so exactly one page is active: retag
                    // is enabled and re-serial is offline, or the reverse.
                    RetagFragment.setEnabled(true)
                     ReSerialFragment.Companion.setOnline(false)

                } else if (fragment is ReSerialFragment) {

                    actionBar?.title = getString(R.string.serial)
                    ReSerialFragment.Companion.setOnline(true)
                    RetagFragment.setEnabled(false)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The pager opens on page 0 without calling onPageSelected, and the switches are static,
        // kept from an earlier visit: they are set for page 0 here.
        RetagFragment.setEnabled(true)
        ReSerialFragment.Companion.setOnline(false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by others, so only retag_menu's items show.
        menu.clear()
        inflater.inflate(R.menu.retag_menu, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when {
            // The home arrow acts as the back button.
            item.itemId == android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()

            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The power is read from preferences each time the view is created.
        setPower(prefsUtil.getRetagPower())

    }

}
