/*
 * Starts a server count of the discard's tags in onCreate and lists the answer as counted rows
 * plus one "Unregistered" summary row. A tap on a row's button hands the unregistered tags to the
 * listener, removes them from the discard and resets the list to the registered rows. The save
 * menu item sends the discard through DiscardViewModel, which reports back through
 * onDiscardSuccess or onDiscardError. The loading indicator appears in onViewCreated and is hidden
 * by whichever count or discard reply arrives.
 */
package com.norbeto.reader.lc.discard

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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.binding.ViewModelFactory
import com.norbeto.reader.lc.binding2.DiscardResultBinding
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.CleanLinenCount
import com.norbeto.reader.lc.model.CountLinen
import com.norbeto.reader.lc.model.DefaultRespond
import com.norbeto.reader.lc.model.DiscardModel
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.LinenPacking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Counts the linens in discardModel on the server, lists them, and submits the discard from the
 * save menu; selected linens are passed back through listener. discardModel is kept in the
 * arguments and listener is the target fragment, so a fragment the system recreates has both.
 */
class DiscardFragment() : Fragment(), DiscardAdapter.OnItemClickListener, DiscardViewModel.DiscardCallback {
    constructor(discardModel: DiscardModel, listener: OnLinensSelectedListener?) : this() {
        arguments = bundleOf("discardModel" to discardModel)
        // The listener must be a Fragment or null; any other implementation fails this cast.
        setTargetFragment(listener as Fragment?, 0)
    }
    /**
     * Read fresh on each use, so changes made to its linen list in onItemClick are seen by the
     * later discard. It throws if the arguments have no discardModel.
     */
    private val discardModel get() = requireArguments().getParcelable<DiscardModel>("discardModel")!!
    private val listener get() = targetFragment as OnLinensSelectedListener?

    interface OnLinensSelectedListener{
        fun onLinensSelected(linenCountWithTags: LinenArray)
    }

    private lateinit var binding: DiscardResultBinding

    /**
     * Created on the first save tap and scoped to this fragment; ViewModelInitializer builds the
     * instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer)
        ).get(DiscardViewModel::class.java)
    }

    private val adapter = DiscardAdapter(this)
    /**
     * The rows on screen: the counted linens, plus the optional Unregistered summary row.
     */
    private val linens = ArrayList<Any>()
    /**
     * Registered rows only; after a tap, linens is reset to these.
     */
    private val remainingLinens = ArrayList<Any>()
    /**
     * Holds the unregistered tags from the count reply; these are what the first row click hands
     * to the listener.
     */
    private val selectedLinens = ArrayList<LinenCountWithTag>()
    /** The count and discard requests; disposed with this fragment, so no reply reaches it once it is gone. */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DiscardResultBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        // The action bar comes from BaseRfidFragment, not from this fragment's activity.
        val actionBar = BaseRfidFragment.actionBar
        actionBar?.setTitle(getString(R.string.discard_result))
        actionBar?.setSubtitle("")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by others, so only save_menu's items show.
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcl.layoutManager = LinearLayoutManager(activity)
        binding.rcl.setHasFixedSize(true)
        binding.rcl.adapter = adapter
        BaseRfidFragment.showLoading()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each linen's tag becomes one LinenPacking, so a discard of 3 linens sends a CountLinen
        // of 3 items.
        val items = ArrayList<LinenPacking>()
        discardModel.linen.forEach {
            items.add(LinenPacking(it.linenTag))
        }
        val linenCount = CountLinen(items)

        // The request runs on the IO scheduler and its reply is handled on the main thread. It
        // starts in onCreate, before the view exists.
        disposables.add(ApiFactory.createApi().countLinenClean(linenCount)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                BaseRfidFragment.hideLoading()
                // Any code other than 200 shows the server's message, and the list stays empty.
                if(t.response.code == 200){
                    linens.addAll(t.results.linensClean)
                    remainingLinens.addAll(t.results.linensClean)
                    // With 4 unregistered tags, one summary row is added carrying 4 as its third
                    // argument, and all 4 tags go into selectedLinens.
                    if(t.results.linensCleanUnRegister.size > 0){
                        linens.add(CleanLinenCount("Unregistered",0,  t.results.linensCleanUnRegister.size, true))
                        selectedLinens.addAll(t.results.linensCleanUnRegister)
                    }
                    // Later changes to linens are shown through notifyDataSetChanged in
                    // onItemClick, not by another submit.
                    adapter.submitList(linens)
                }else {
                    MaterialAlertDialogBuilder(context!!)
                        .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage(t.response.message)
                        .setPositiveButton(android.R.string.yes, null)
                        .create()
                        .show()
                }

            }, { t ->
                BaseRfidFragment.hideLoading()
                MaterialAlertDialogBuilder(context!!)
                    .setTitle("Error")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage(t.message)
                    .setPositiveButton(android.R.string.yes, null)
                    .create()
                    .show()
            }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDiscardSuccess(respond: DefaultRespond) {
        BaseRfidFragment.hideLoading()
        if(respond.response.code == 200) {
            // The count is taken after any row taps. With 10 linens of which 3 were handed off,
            // the message reads "7 Linen has been discard".
            val dialog = ResultDialogFragment2(getString(R.string.discard), "${discardModel.linen.size} Linen has been discard")
            dialog.show(activity!!.supportFragmentManager, "Myfragemtn")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }else{
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Error")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage(respond.response.message)
                .setPositiveButton(android.R.string.yes, null)
                .create()
                .show()
        }
    }

    override fun onDiscardError(t: Throwable) {
        BaseRfidFragment.hideLoading()
        MaterialAlertDialogBuilder(context!!)
            .setTitle("Error")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage(t.message)
            .setPositiveButton(android.R.string.yes, null)
            .create()
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when {
            item.itemId == R.id.save_next ->{
                // Result comes back through onDiscardSuccess or onDiscardError, as this fragment is the
                // callback.
                disposables.add(viewModel.submitDiscard(discardModel, this))
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        val array = LinenArray()
        array.addAll(selectedLinens)
        listener?.onLinensSelected(array)
        // They leave the discard here too, as the listener may be a recreated screen with a list
        // of its own; handed off once, they are not handed again.
        discardModel.linen.removeAll { linen -> selectedLinens.any { it.tagId == linen.linenTag } }
        // These lines clear the unregistered tags and the summary row, so a second tap hands over
        // an empty array.
        selectedLinens.clear()
        linens.clear()
        linens.addAll(remainingLinens)
        adapter.notifyDataSetChanged()
        // If the count had only unregistered tags, one tap closes the screen.
        if(remainingLinens.size == 0){
            activity?.onBackPressed()
        }
    }
}
