/*
 * Shows the templates returned by RegisterViewModel.searchTemplates in a RecyclerView, ten per
 * request, and lets the user pick one. The first page is requested while the view is created. When
 * EndlessScrollListener fires, loadNextPage appends a null placeholder and asks for the next page
 * after a delay, and pull-to-refresh starts again from page 0. Results come back through onSuccess
 * or onError. These share the templates list, page and totalCount with the loading code, and they
 * reset the placeholder, the scroll listener's loading flag and both spinners. A menu item
 * switches between one and two columns, and a click on an item opens the chosen template.
 */
package com.norbeto.reader.lc.register.ui

import android.os.Bundle
import android.os.Handler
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
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.TemplateBinding
import com.norbeto.reader.lc.helper.EndlessScrollListener
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.hotel.ui.TemplateDetailFragment
import com.norbeto.reader.lc.model.TemplateModel
import com.norbeto.reader.lc.model.TemplateRespond

class TemplateFragment : BaseRfidFragment(),RegisterViewModel.TemplateCallback,TemplateAdapter.TemplateClickListener {

    /**
     * Index of the next page to request. It grows by one after each response with code 200 and
     * only pull-to-refresh sets it back to 0.
     */
    private var page = 0
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var binding: TemplateBinding
    /**
     * Obtained lazily from a ViewModelProvider tied to this fragment, so every use after the first
     * returns the same RegisterViewModel.
     */
    private val viewModel: RegisterViewModel
            by lazy {
                ViewModelProvider(this,
                        ViewModelFactory(TemplateViewModelFactory)
                ).get(RegisterViewModel::class.java)
            }

    private var adapter = TemplateAdapter(this)
    /**
     * Backing list shared with the adapter. A null entry marks the loading row that loadNextPage
     * appends while a page is pending.
     */
    private var templates: ArrayList<TemplateModel?> = arrayListOf()
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Total number of templates reported by the last appended page. While it is 0, loadNextPage
     * requests nothing.
     */
    private var totalCount = 0
    private var singleSpanCount = 1
    private var doubleSpanCount = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = TemplateBinding.inflate(layoutInflater)

        actionBar?.title=getString(R.string.register_linen)
        actionBar?.subtitle=getString(R.string.selectTemplate)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        showLoading()
        // Asks for the first ten templates (page 0) with an empty search string, and keeps the
        // subscription in disposables.
        disposables.add(viewModel.searchTemplates(this,10,page,""))
        setupRecyclerView()
        setupScrollListener()

        // Refresh reloads page 0, and onSuccess sees isRefreshing and replaces the whole list
        // instead of appending to it.
        binding.swipeRefresh.setOnRefreshListener {
            page = 0
            disposables.add(viewModel.searchTemplates(this, 10, page, ""))
        }

        return binding.root
    }


    /**
     * Factory handed to ViewModelFactory, which builds a RegisterViewModel with no arguments.
     */
    private object TemplateViewModelFactory : () -> RegisterViewModel {
        override fun invoke() = RegisterViewModel()
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only this fragment's menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.select_hotel_menu, menu)
    }



    private fun setupRecyclerView() {
        // Starts as a two-column grid. toggleLayout later moves the span count between
        // singleSpanCount and doubleSpanCount.
        mLayoutManager = GridLayoutManager(activity, doubleSpanCount)

        binding.listTemplate.run  {
            layoutManager  = mLayoutManager
            setHasFixedSize(true)
            adapter  = this@TemplateFragment.adapter
        }

        adapter.submitList(templates)

        (mLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // The loading row takes the full span count (two spans in grid mode), so the spinner
            // sits on its own line, while each template takes one span.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    R.layout.item_loading -> (mLayoutManager as GridLayoutManager).spanCount
                    R.layout.template_item -> 1
                    else ->{
                        -1
                    }
                }
            }
        }
    }

    private fun setupScrollListener() {

            // Built on the same grid manager the list uses, and it calls loadNextPage through
            // onLoadMore.
            scrollListener = EndlessScrollListener(mLayoutManager as GridLayoutManager)
        scrollListener.setOnLoadMoreListener(object : EndlessScrollListener.OnLoadMoreListener {
            override fun onLoadMore() {
                loadNextPage()
            }
        })
        binding.listTemplate.addOnScrollListener(scrollListener)
    }



    private fun loadNextPage() {
        val delayInMilli =
            if ((mLayoutManager as GridLayoutManager).spanCount > 1) {
                1500L
            } else {
                // more loading time
                2500L
            }


            // Nothing is fetched once the list holds totalCount entries. For example, with 10 of
            // 25 loaded, a placeholder is added at index 10 and the current page is requested.
            if (templates.size < totalCount) {

                templates.add(null)
                adapter.notifyItemInserted(templates.size - 1)


                // The request is delayed so the placeholder row stays visible; a single-column
                // list waits 2500 ms, a grid 1500 ms. A screen left in the meantime fetches nothing.
                Handler().postDelayed({
                    if (view != null) disposables.add(viewModel.searchTemplates(this, 10, page, ""))
                }, delayInMilli)
            }
    }

    override fun onSuccess(respond: TemplateRespond) {
        // Any other response code shows the server message in a dialog and leaves the page and
        // the loaded templates unchanged.
        if (respond.response.code == 200) {
            // reset loading state...
            scrollListener.resetLoading()

            if (binding.swipeRefresh.isRefreshing) {
                // A refresh discards every loaded template and placeholder and keeps only page 0's
                // results. totalCount keeps its previous value.
                templates = ArrayList(respond.results)
                adapter.submitList(templates)

            } else {
                // A null entry is the loading placeholder added by loadNextPage; the first result
                // of the new page takes its slot, so the spinner row becomes a real item instead
                // of being removed. An empty page (templates deleted meanwhile) just removes it.
                if (respond.results.isEmpty() && templates.remove(null)) adapter.notifyItemRemoved(templates.size)
                // Example: ten templates with the placeholder at index 10, then a page of ten
                // arrives. Index 10 takes the first result, the other nine are appended from index
                // 11, and the list ends with twenty entries.
                val loadingIndex = templates.indexOf(null)
                if (loadingIndex != -1) {
                    templates[loadingIndex] = respond.results[0]
                    respond.results.removeAt(0)
                    adapter.notifyItemChanged(loadingIndex)
                }

                totalCount = respond.length
                val start = templates.size
                templates.addAll(respond.results)
                adapter.notifyItemRangeInserted(start, templates.size - start)
            }

                // Counts the page just received, so the next request asks for the following page.
                // After a refresh this sets page to 1.
                page += 1


        }
        else{
            // A failed next page leaves no placeholder behind and may be requested again.
            if (templates.remove(null)) adapter.notifyItemRemoved(templates.size)
            scrollListener.resetLoading()
            // Requires a host activity, because the message dialog is shown on the activity's
            // fragment manager.
            ResultDialogFragment(getString(R.string.selectTemplate),respond.response.message).show(activity?.supportFragmentManager!!,"Myfragemtn")
        }
        binding.swipeRefresh.isRefreshing = false
        hideLoading()
    }

    override fun onError(e: Throwable) {
        binding.swipeRefresh.isRefreshing = false
        hideLoading()
        if (templates.remove(null)) adapter.notifyItemRemoved(templates.size)
        scrollListener.resetLoading()
        // Same cleanup as a failed response: both spinners stop, the placeholder is dropped and
        // the loading flag is reset so scrolling can trigger the load again. A throwable with no
        // message shows the text null.
        ResultDialogFragment(getString(R.string.selectTemplate),e.message.toString()).show(activity?.supportFragmentManager!!,"Myfragemtn")
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
            }
            R.id.menu_switch_layout -> {
                // switch layout
                toggleLayout(item)
            }
        }

        // Both handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    private fun toggleLayout(item: MenuItem) {

        // Flips between one and two columns. The icon becomes ic_span_1 in grid mode and ic_span_3
        // in single-column mode.
        if ((mLayoutManager as GridLayoutManager).spanCount == singleSpanCount) {

            (mLayoutManager as GridLayoutManager).spanCount = doubleSpanCount

            val drawable = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.ic_span_1)
            item.icon = drawable
        } else {
            (mLayoutManager as GridLayoutManager).spanCount = singleSpanCount
            val drawable = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.ic_span_3)
            item.icon = drawable
        }

        // Rebinds every loaded row after the span count changes.
        adapter.notifyItemRangeChanged(0, templates.size)
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        // A null entry (the loading row) yields an empty TemplateModel instead of failing.
        val template = templates[holder.adapterPosition]?: TemplateModel()
        (activity as FragmentController).removeFragment(RegisterLinenFragment2(template),true)

    }

    override fun onDetailClick(holder: RecyclerView.ViewHolder) {
        val template = templates[holder.adapterPosition]?: TemplateModel()
       // Opens the template's details as a dialog on the activity's fragment manager, so the list
       // stays in place.
       TemplateDetailFragment(template).show(activity?.supportFragmentManager!!,"Templete")
    }
}
