/*
 * Builds a main menu as a two-column grid of eight icon-and-label tiles and opens the matching
 * screen when one is tapped. onCreateView sets up the shared action bar and inflates the layout.
 * onViewCreated then wires a click handler, the RecyclerView's grid manager and span lookup, and
 * finally fills menuItems and hands it to MenuAdapter. The click handler and the span lookup both
 * depend on menuItems and on each tile's icon id, so the list and the when branches must stay in
 * step.
 */
package com.norbeto.reader.lc.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.countstock.CountStockFragment
import com.norbeto.reader.lc.discard.DiscardFragment2
import com.norbeto.reader.lc.fragments.QaQcFragment
import com.norbeto.reader.lc.hotelselect.HotelSelectFragment
import com.norbeto.reader.lc.confirm.PinConfirmFragment
import com.norbeto.reader.lc.register.ui.TemplateFragment
import com.norbeto.reader.lc.retag.RetagMainFragment

class MainMenuFragment : BaseRfidFragment() {

    private lateinit var root: View
    private lateinit var adapter: MenuAdapter
    /**
     * Feeds both the adapter and the span lookup, so grid position i always reads its span from
     * this list.
     */
    private val menuItems = ArrayList<MenuItem2>()
    private lateinit var mLayoutManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The action bar is a static shared through BaseRfidFragment, so each screen sets its own
        // title, subtitle and Up arrow; the safe calls skip all three when it is null.
        BaseRfidFragment.actionBar?.setDisplayHomeAsUpEnabled(false);
        BaseRfidFragment.actionBar?.setTitle(getString(R.string.NAME))
        BaseRfidFragment.actionBar?.setSubtitle(getString(R.string.none))
        root =inflater.inflate(R.layout.main_fragment, container, false)
        return root
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Tiles are matched by icon resource id, not by label or position, so two tiles with the
        // same icon would open the same screen, and an icon with no branch falls to else and does
        // nothing. Each branch casts the host activity to FragmentController, which throws
        // ClassCastException if the activity does not implement it.
        val menuClickHandler = MenuAdapter.MenuClickHandler { item ->
                when (item.icon) {
                    R.drawable.ic_sync_disabled_black_24dp -> {
                        (activity as FragmentController).removeFragment(
                            DiscardFragment2(),
                            true
                        )

                    }
                    R.drawable.ic_swap_vertical_circle_black_24dp -> {
                        (activity as FragmentController).removeFragment(
                            RetagMainFragment(),
                            true
                        )
                    }
                    // Driver in and driver out open the same PinConfirmFragment; the true
                    // argument selects sign-out.
                    R.drawable.ic_sign_in_alt_solid -> {
                        (activity as FragmentController).removeFragment(
                            PinConfirmFragment(false),
                            true
                        )

                    }
                    R.drawable.ic_sign_out_alt_solid -> {
                        (activity as FragmentController).removeFragment(
                            PinConfirmFragment(true),
                            true
                        )
                    }
                    R.drawable.ic_format_list_numbered_black_24dp -> {
                        (activity as FragmentController).removeFragment(
                            CountStockFragment(),
                            true
                        )
                    }
                    R.drawable.ic_quora_brands -> {
                        (activity as FragmentController).removeFragment(
                            QaQcFragment(),
                            true
                        )
                    }
                    R.drawable.ic_packing_black_24dp -> {
                        (activity as FragmentController).removeFragment(
                            HotelSelectFragment(),
                            true
                        )
                    }
                    R.drawable.ic_add_circle_black_24dp -> {
                        (activity as FragmentController).removeFragment(
                            TemplateFragment(),
                            true
                        )
                    }
                    else -> {}
                }
        }
        adapter = MenuAdapter(menuClickHandler)
        // Two spans per row; getSpanSize below returns either 1 or this count.
        mLayoutManager = GridLayoutManager(activity, 2)
        // root is assigned in onCreateView, which runs before onViewCreated, so the lateinit field
        // is ready here.
        root.findViewById<RecyclerView>(R.id.mainrcl)!!.layoutManager = mLayoutManager
        root.findViewById<RecyclerView>(R.id.mainrcl)!!.setHasFixedSize(true)
        root.findViewById<RecyclerView>(R.id.mainrcl)!!.adapter = adapter


        // Flagged items take the whole row, the others one column
        (mLayoutManager as GridLayoutManager).spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {

                // With the eight tiles below, tile 0 fills row one, tiles 1 to 6 pair up into
                // three rows of two, and tile 7 fills the last row, giving five rows in all.
                return when (menuItems[i].isOne) {
                    true -> (mLayoutManager as GridLayoutManager).spanCount
                    false -> 1
                }
            }
        }

        // onViewCreated runs again whenever the view is recreated while this fragment instance and
        // its list survive, so clearing first keeps the tiles from being added twice.
        menuItems.clear()
        // The third argument true sets isOne; only the first and last tiles carry it.
        menuItems.add(MenuItem2(R.drawable.ic_add_circle_black_24dp, getString(R.string.register_linen), true))
        menuItems.add(MenuItem2(R.drawable.ic_sync_disabled_black_24dp, getString(R.string.discard)))
        menuItems.add(MenuItem2(R.drawable.ic_swap_vertical_circle_black_24dp, getString(R.string.retaging_serial)))
        menuItems.add(MenuItem2(R.drawable.ic_sign_in_alt_solid, getString(R.string.driver_in)))
        menuItems.add(MenuItem2(R.drawable.ic_sign_out_alt_solid, getString(R.string.driver_out)))
        menuItems.add(MenuItem2(R.drawable.ic_format_list_numbered_black_24dp, getString(R.string.count_stock)))
        menuItems.add(MenuItem2(R.drawable.ic_quora_brands, getString(R.string.qaqc)))
        menuItems.add(MenuItem2(R.drawable.ic_packing_black_24dp, getString(R.string.packing), true))
        adapter.submitList(menuItems)

    }


}
