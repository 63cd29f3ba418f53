/*
 * Shows categories fetched from the API page by page and appends more as the user scrolls down.
 * onViewCreated hands the adapter the `categories` list, loads the first page and then installs
 * the scroll listener. When the listener asks for more, addLoadingPlaceholder appends a loading
 * row and schedules loadCategories, which fills that row with the first result and appends the
 * rest. `page` and `totalCount` are updated from each successful response. Tapping a row passes a
 * ScanPackingFragment for that category to the activity's FragmentController.
 */
package com.norbeto.reader.lc.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.BindingViewHolder
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding
import com.norbeto.reader.lc.helper.EndlessScrollListener
import com.norbeto.reader.lc.model.Category
import com.norbeto.reader.lc.model.CategoryRespond
import com.norbeto.reader.lc.api.ApiFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CategoryListFragment : BaseRfidFragment(), CategoryAdapter.ClickListener {
    private lateinit var binding: CountLinenDeliveryBinding
    private val adapter = CategoryAdapter(this)
    /**
     * Page number sent with the next request; it starts at 0 and grows only after a response with
     * code 200, so a failed page is requested again.
     */
    private var page: Int = 0
    /**
     * Total reported by the last successful response; while it is still 0, addLoadingPlaceholder
     * adds nothing.
     */
    private var totalCount = 0
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Nullable because a null entry marks the loading row.
     */
    private val categories = ArrayList<Category?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CountLinenDeliveryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLayoutManager = LinearLayoutManager(activity)
        binding.rcl.setLayoutManager(mLayoutManager)
        binding.rcl.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        binding.rcl.setHasFixedSize(true)
        binding.rcl.setAdapter(adapter)
        // Later pages change `categories` in place and are reported with notify calls rather than
        // by submitting another list.
        adapter.submitList(categories)
        // The response is delivered on the main thread only after onViewCreated returns, so the
        // lateinit scrollListener set on the next line exists when the callback resets it.
        loadCategories()
        setupScrollListener()
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // list and adapter are only touched from the UI thread; the subscription is kept in
        // `disposables`.
        disposables.add(ApiFactory.createApi().getCategories(15, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CategoryRespond> {
                    override fun accept(respond: CategoryRespond) {
                        if (respond.response.code == 200) {
                            // Replace the loading row with the first loaded item
                            val phIndex = categories.indexOf(null)
                            if (phIndex != -1) {
                                categories[phIndex] = respond.results[0]
                                // The first result is dropped from the response so it is not
                                // appended twice. Example: 15 rows plus the loading row at index
                                // 15 and 15 results; index 15 gets the first result and the other
                                // 14 are inserted from index 16.
                                respond.results.removeAt(0)
                                adapter.notifyItemChanged(phIndex)
                            }
                            val sIndex = categories.size
                            categories.addAll(respond.results)
                            // Overwritten by every successful response rather than added to.
                            totalCount = respond.length
                            adapter.notifyItemRangeInserted(sIndex, respond.results.size)
                            page += 1
                        } else {
                            MaterialAlertDialogBuilder(context!!)
                                    .setTitle("Warning")
                                    .setIcon(R.drawable.ic_warning_icon_24dp)
                                    .setMessage(respond.response.message)
                                    .setPositiveButton(android.R.string.yes, null)
                                    .create()
                                    .show()
                        }
                        // Loading is reset on both the success path and the non-200 path, and
                        // in the error callback, so after a network error the listener can
                        // trigger another load.
                        scrollListener.resetLoading()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        MaterialAlertDialogBuilder(context!!)
                                .setTitle("Warning")
                                .setIcon(R.drawable.ic_warning_icon_24dp)
                                .setMessage(t.message)
                                .setPositiveButton(android.R.string.yes, null)
                                .create()
                                .show()
                        // The loading row goes, so scrolling down again fetches the same page.
                        if (categories.remove(null)) adapter.notifyItemRemoved(categories.size)
                        scrollListener.resetLoading()
                    }
                }))
    }

    private fun addLoadingPlaceholder() {
        // Nothing is added once all rows are loaded, for example 30 of 30.
        if (categories.size < totalCount) {
            // A null entry is shown as the loading row
            categories.add(null)
            adapter.notifyItemInserted(categories.size - 1)
            // The fetch is delayed 500 ms after the loading row is inserted, so the row appears
            // before the results replace it; a screen left in the meantime fetches nothing.
            Handler().postDelayed({ if (view != null) loadCategories() }, 500)
        }
    }

    private fun setupScrollListener() {
        // This cast holds because onViewCreated creates a LinearLayoutManager before calling this.
        val llm = mLayoutManager as LinearLayoutManager
        scrollListener = EndlessScrollListener(llm)

        scrollListener.setOnLoadMoreListener(object : EndlessScrollListener.OnLoadMoreListener {
            override fun onLoadMore() {
                addLoadingPlaceholder()
            }
        })

        binding.rcl.addOnScrollListener(scrollListener)
    }

    /**
     * adapterPosition indexes `categories` directly because the adapter shows that same list.
     */
    override fun onItemClick(holder: BindingViewHolder<Category>) {
        (activity as FragmentController).removeFragment(ScanPackingFragment(categories[holder.adapterPosition]), true)
    }
}
