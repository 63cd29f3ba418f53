/*
 * Shows a paged grid of hotels that starts with two columns and can be switched to one.
 * onCreateView builds the grid and the endless-scroll listener, and onViewCreated asks the view
 * model for page 0 after 100 ms. After that, scrolling to the end calls loadNextPage, which
 * appends a null loading row and asks for the next page after a delay. The view model replies
 * through onSuccess or onError, which fill in or remove that row. Both replies work on the shared
 * hotelArr, currentPage and totalCount, and pull-to-refresh restarts at page 0 and replaces the
 * list.
 */
package com.norbeto.reader.lc.hotelselect

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.HotelSelectFragmentBinding
import com.norbeto.reader.lc.helper.EndlessScrollListener
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.Hotel
import com.norbeto.reader.lc.model.HotelRespond

class HotelSelectFragment : BaseRfidFragment(),
    PackingViewModel.HotelCallback, HotelAdapter.HotelItemListener {
    private var adapter = HotelAdapter(this)
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * Backing list for the adapter, where a null entry is the loading row. Page loads change it in
     * place and send notify calls, and only a refresh swaps in a new list.
     */
    private var hotelArr = ArrayList<Hotel?>()
    private var singleSpanCount = 1
    private var doubleSpanCount = 2
    /**
     * The page index sent to searchHotels. It goes up after each code-200 reply, and swipe refresh
     * sets it back to 0.
     */
    private var currentPage = 0
    /**
     * The server's total count, taken from result.length. While it is still 0, loadNextPage asks
     * for nothing.
     */
    private var totalCount = 0
    private val viewModel: PackingViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { PackingViewModel() }
        )
            .get(PackingViewModel::class.java)
    }

    private lateinit var binding: HotelSelectFragmentBinding
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Waits 1500 ms when the grid has more than one column and 2500 ms in single-column mode
     * before asking for the next page of 10.
     */
    private fun loadNextPage() {
        var delay = 2500L
        if ((mLayoutManager as GridLayoutManager).spanCount > 1) {
            delay = 1500L
        }

        // With 20 hotels loaded and a totalCount of 35, a row is added and a request is made. At
        // 35 of 35, nothing happens.
        if (hotelArr.size < totalCount) {
            // Placeholder item shown as the loading row
            hotelArr.add(null)
            adapter.notifyItemInserted(hotelArr.size - 1)
            Handler().postDelayed({
                // Asked for only while the view is there, as its reply would need it
                if (view != null) disposables.add(viewModel.searchHotels(
                    currentPage,
                    10,
                    "",
                    this
                ))
            }, delay)
        }
    }

    private fun setupRecyclerView() {
        // The first layout uses doubleSpanCount, which is 2 columns.
        mLayoutManager = GridLayoutManager(activity, doubleSpanCount)
        binding.hotelList.layoutManager = mLayoutManager
        binding.hotelList.setHasFixedSize(true)
        binding.hotelList.adapter = adapter

        with(mLayoutManager) {
            (this as GridLayoutManager).spanSizeLookup = (object :
                GridLayoutManager.SpanSizeLookup() {
                // A hotel card takes one column. The loading row takes the current span count, so
                // with 2 columns it spans 2 and sits on a row of its own.
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        R.layout.hotel_item -> 1
                        R.layout.item_loading -> (mLayoutManager as GridLayoutManager).spanCount
                        else -> -1
                    }
                }
            })
        }
    }

    private fun setupScrollListener() {

        // The listener needs the grid manager. Its load-more callback runs loadNextPage, and each
        // reply path calls resetLoading so that it can fire again.
        scrollListener =
            EndlessScrollListener(
                mLayoutManager as GridLayoutManager
            )
        scrollListener.setOnLoadMoreListener(object :
            EndlessScrollListener.OnLoadMoreListener {
            override fun onLoadMore() {

                loadNextPage()
            }
        })

        binding.hotelList.addOnScrollListener(scrollListener)
    }

    @SuppressLint("UseRequireInsteadOfGet", "ResourceAsColor")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // We want to change the activity menu
        setHasOptionsMenu(true)


        // Set title and subtitle

        actionBar?.title = getString(R.string.packing)
        actionBar?.subtitle = getString(R.string.selectHotel)

        // icon at start
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // The indicator stays up until onSuccess or onError hides it.
        showLoading()

        binding = HotelSelectFragmentBinding.inflate(layoutInflater)
        setupRecyclerView()
        setupScrollListener()
        // Submitting the empty hotelArr now lets later in-place changes show up through the notify
        // calls.
        adapter.submitList(hotelArr)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu first removes items added by the host activity, so only this screen's
        // menu is shown.
        menu.clear()
        inflater.inflate(R.menu.select_hotel_menu, menu)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first page is asked for 100 ms after the view is created, not at once.
        // Asked for only while the screen still has its view (the fragment's, not the parameter).
        Handler().postDelayed({
            if (this.view != null) disposables.add(viewModel.searchHotels(
                currentPage,
                10,
                "",
                this
            ))
        }, 100)
        // A refresh reloads from page 0. onSuccess sees isRefreshing and replaces the whole list
        // instead of appending to it.
        binding.swipeRefresh.setOnRefreshListener {
            currentPage = 0
            disposables.add(viewModel.searchHotels(
                currentPage,
                10,
                "",
                this
            ))


        }
    }


    /**
     * Example: 10 hotels are loaded and a placeholder sits at index 10, then a page of 10 results
     * arrives. Index 10 becomes the first result, the other 9 are inserted at indices 11 to 19,
     * and the size becomes 20.
     */
    override fun onSuccess(result: HotelRespond) {


        // Only code 200 counts as success. Any other code shows the server message in a dialog,
        // hides the loading indicator, takes the loading placeholder out and lets scrolling ask
        // for the page again.
        if (result.response.code == 200) {
            scrollListener.resetLoading()
            hideLoading()    // stop loading indicator
            if (binding.swipeRefresh.isRefreshing) {
                // totalCount is not updated on the refresh path, only on the append path below.
                hotelArr = ArrayList(result.results)
                adapter.submitList(hotelArr)
            } else {
                // Replace the loading placeholder with the first result
                val loadingIndex = hotelArr.indexOf(null)
                if (loadingIndex != -1 && result.results.isEmpty()) {
                    // An empty page has no first result to put there, so the placeholder goes.
                    hotelArr.removeAt(loadingIndex)
                    adapter.notifyItemRemoved(loadingIndex)
                } else if (loadingIndex != -1) {
                    // The first result is removed from result.results, so the addAll below adds
                    // only the other results.
                    hotelArr[loadingIndex] = result.results[0]
                    result.results.removeAt(0)
                    adapter.notifyItemChanged(loadingIndex)
                }
                totalCount = result.length
                val startIndex = hotelArr.size
                hotelArr.addAll(result.results)
                adapter.notifyItemRangeInserted(startIndex, hotelArr.size - startIndex)
            }
            // This runs after a refresh too, so a refresh of page 0 leaves the next request at
            // page 1.
            currentPage++

            binding.swipeRefresh.isRefreshing = false
        } else {
            scrollListener.resetLoading()
            hideLoading()
            // The placeholder was the last entry, so after it is removed its old index equals the
            // new size.
            if (hotelArr.remove(null)) adapter.notifyItemRemoved(hotelArr.size)
            val dialog =
                ResultDialogFragment(
                    getString(R.string.selectHotel),
                    result.response.message
                )

            dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
        }
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onError(throwable: Throwable) {
        hideLoading()
        binding.swipeRefresh.isRefreshing = false
        // The placeholder sits at the end; without it and with loading reset, scrolling asks again.
        scrollListener.resetLoading()
        if (hotelArr.remove(null)) adapter.notifyItemRemoved(hotelArr.size)
        val dialog =
            ResultDialogFragment(
                getString(R.string.selectHotel),
                throwable.message.toString()
            )

        dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
    }

    /**
     * Toggles between 1 and 2 columns and swaps the menu icon each time. The loading row's span
     * size reads spanCount when the lookup is called, so it keeps spanning the full width.
     */
    private fun switchLayout(item: MenuItem) {
        // Toggle layout
        if ((mLayoutManager as GridLayoutManager).spanCount == singleSpanCount) {
            (mLayoutManager as GridLayoutManager).spanCount = doubleSpanCount
            item.setIcon(
                ContextCompat.getDrawable(
                    activity as AppCompatActivity,
                    R.drawable.ic_span_1
                )
            )
        } else {
            (mLayoutManager as GridLayoutManager).spanCount = singleSpanCount
            item.setIcon(
                ContextCompat.getDrawable(
                    activity as AppCompatActivity,
                    R.drawable.ic_span_3
                )
            )
        }
        // Refresh list


        adapter.notifyItemRangeChanged(0, hotelArr.size)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()

            }

            R.id.menu_switch_layout -> {
                switchLayout(item)
            }
        }
        // The return value is false in every case, so the event also passes on to normal menu
        // handling.
        return false
    }

    /**
     * Finds the hotel by the holder's adapter position. The `!!` requires that entry to be a hotel
     * and not the null loading row.
     */
    override fun onDetailClick(holder: RecyclerView.ViewHolder) {
        val dialog =
            com.norbeto.reader.lc.hotel.ui.HotelDetailFragment(
                hotelArr[holder.adapterPosition]!!
            )

        dialog.show(activity?.supportFragmentManager!!, "HotelDetail")
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val itemNum: Int = holder.adapterPosition

        // The entry at the tapped position is passed as it is, and it can be null.
        val dialog =
            com.norbeto.reader.lc.ui.dialog.HotelItemDialogFragment(hotelArr[itemNum])
        dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")

        Log.d("ccccc", "$itemNum")
    }


}
