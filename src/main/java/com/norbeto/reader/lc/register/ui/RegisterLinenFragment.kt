/*
 * Counts the RFID tags passed in as arguments, asks the server which of them are already
 * registered, and registers the rest. When the view is created, the tag ids are gathered and
 * fetchLinenCount fills countItems with at most two summary rows and stores the already registered
 * tags. Saving calls submitRegistration, which refuses while any registered tags remain. Removing
 * a row hands those tags to the target fragment and empties the list, which unblocks saving.
 * Registration runs through RegisterViewModel with this fragment as callback, and every request
 * sits in disposables until the view is destroyed.
 */
package com.norbeto.reader.lc.register.ui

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
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding
import com.norbeto.reader.lc.hotel.ui.LinenCountAdapter
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.CleanLinenCount
import com.norbeto.reader.lc.model.LinenArrayString
import com.norbeto.reader.lc.model.RegisterLinen
import com.norbeto.reader.lc.model.RegisterLinenCountRespond
import com.norbeto.reader.lc.model.RegisterLinenRespond
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * data is kept in the arguments and listener is the target fragment, so a fragment the system
 * recreates has both.
 */
class RegisterLinenFragment() :
    Fragment(), LinenCountAdapter.ItemRemoveListener,
    RegisterViewModel.RegisterCallback {
    /**
     * The listener is stored as the target fragment, so it must be a Fragment or null, or the cast
     * throws.
     */
    constructor(data: RegisterLinen, listener: OnSubmitListener?) : this() {
        arguments = bundleOf("data" to data)
        setTargetFragment(listener as Fragment?, 0)
    }
    /**
     * Read from the arguments on every access, so it survives recreation; it throws if the
     * arguments or the "data" entry are missing.
     */
    private val data get() = requireArguments().getParcelable<RegisterLinen>("data")!!
    /**
     * Null when no target fragment was set, and then removed tags are reported to nobody.
     */
    private val listener get() = targetFragment as OnSubmitListener?

    private lateinit var binding: CountLinenDeliveryBinding
    /**
     * Lazy, so the provider is first built when submitRegistration uses it; ViewModelProvider
     * keeps the instance scoped to this fragment.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelCreator.instance?.let {
            ViewModelProvider(
                this,
                ViewModelFactory(it)
            )[RegisterViewModel::class.java]
        } ?: ViewModelProvider(this)[RegisterViewModel::class.java]
    }

    private val adapter = LinenCountAdapter(this)
    /**
     * Replaced by the server's list on each successful count; while it is non-empty,
     * submitRegistration refuses to register.
     */
    private var registeredTags = ArrayList<String>()
    /**
     * Backing list for the adapter rows, cleared at the start of every fetch.
     */
    private val countItems = ArrayList<CleanLinenCount>()
    private val tagIds = ArrayList<String>()
    /** The count and register requests; disposed with the view, so no reply reaches a screen that is gone. */
    private val disposables = CompositeDisposable()

    /**
     * Supplies the ViewModelFactory with a function that builds a new RegisterViewModel.
     */
    private object ViewModelCreator {
        val instance: (() -> RegisterViewModel)? = {
            RegisterViewModel()
        }
    }

    /**
     * Receives the tags the server reports as already registered, once their row is removed.
     */
    interface OnSubmitListener {
        fun onSubmit(linens: LinenArrayString)
    }

    /**
     * For example, 5 unregistered and 2 registered tags give two rows, "RFID will register" with 5
     * and "RFID already registered" with 2 and the flag true. If both lists are empty, the list
     * shows no rows.
     */
    @SuppressLint("CheckResult")
    private fun fetchLinenCount() {
        countItems.clear()
        BaseRfidFragment.showLoading()
        disposables.add(ApiFactory.createApi().countRegisterLinen(tagIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<RegisterLinenCountRespond> {
                override fun accept(registerLinenCountRespond: RegisterLinenCountRespond) {
                    BaseRfidFragment.hideLoading()
                    // Any code other than 200 keeps the cleared list and shows the server's
                    // message in a dialog instead.
                    if (registerLinenCountRespond.response.code == 200) {
                        registeredTags = registerLinenCountRespond.results.linenRegister
                        if (registerLinenCountRespond.results.linensUnRegister.size > 0) {
                            countItems.add(
                                CleanLinenCount(
                                    "RFID will register", 0L,
                                    registerLinenCountRespond.results.linensUnRegister.size
                                )
                            )
                        }
                        if (registerLinenCountRespond.results.linenRegister.size > 0) {
                            countItems.add(
                                CleanLinenCount(
                                    "RFID already registered", 0L,
                                    registerLinenCountRespond.results.linenRegister.size, true
                                )
                            )
                        }
                        adapter.submitList(countItems)
                    } else {
                        val dialog = ResultDialogFragment(
                            getString(R.string.countlinen),
                            registerLinenCountRespond.response.message
                        )
                        dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
                    }
                }
            }, object : Consumer<Throwable> {
                // Network or parsing failures end the loading state and show the exception
                // message.
                override fun accept(throwable: Throwable) {
                    BaseRfidFragment.hideLoading()
                    val dialog = ResultDialogFragment(
                        getString(R.string.countlinen),
                        throwable.message.toString()
                    )
                    dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
                }
            }))
    }

    /**
     * Two checks in order: there must be scanned linens, and no tag may already be registered.
     * Each failure shows its own warning.
     */
    private fun submitRegistration() {
        if (data.linens.size > 0) {
            if(registeredTags.size <= 0) {
                BaseRfidFragment.showLoading()
                // The returned Disposable joins the others so it is cleared with the view; the
                // result arrives through onSuccess or onError.
                disposables.add(viewModel.registerLinen(this, data))
            }else{
                MaterialAlertDialogBuilder(context!!)
                    .setTitle("Warning")
                    .setIcon(R.drawable.ic_warning_icon_24dp)
                    .setMessage("Please delete RFID already registered first!")
                    .setPositiveButton(android.R.string.yes, null)
                    .create().show()
            }
        } else {
            MaterialAlertDialogBuilder(context!!)
                .setTitle("Warning")
                .setIcon(R.drawable.ic_warning_icon_24dp)
                .setMessage("Please scan RFID first!")
                .setPositiveButton(android.R.string.yes, null)
                .create().show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same CompositeDisposable still accepts requests when
        // the view is created again.
        disposables.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CountLinenDeliveryBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        // The collected tag ids are what fetchLinenCount sends to the server.
        for (i in 0 until data.linens.size) {
            tagIds.add(data.linens.get(i).tagId)
        }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items added by the activity or other fragments, so only the register menu shows.
        menu.clear()
        inflater.inflate(R.menu.save_menu_register, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        binding.rcl.adapter = adapter
        binding.rcl.layoutManager = LinearLayoutManager(activity)
        // Counts again each time the view is created, as the refresh menu item also does.
        fetchLinenCount()
    }

    /**
     * A code of 200 shows a summary such as "3 " followed by the template name and "has been
     * registered", then pops every back stack entry, since a null name with
     * POP_BACK_STACK_INCLUSIVE removes all of them. The loading state is hidden after either
     * branch.
     */
    override fun onSuccess(respond: RegisterLinenRespond) {
        if (respond.response.code != 200) {
            val dialog = ResultDialogFragment(
                getString(R.string.register_linen),
                respond.response.message
            )
            dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
        } else {
            val dialog = ResultDialogFragment2(
                getString(R.string.register_linen),
                "${data.linens.size} ${data.template.templateName} has been registered"
            )
            dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
            (activity as AppCompatActivity).supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        BaseRfidFragment.hideLoading()
    }

    /**
     * Transport failures of the registration request end the loading state and show the exception
     * message.
     */
    override fun onError(throwable: Throwable) {
        BaseRfidFragment.hideLoading()
        val dialog =
            ResultDialogFragment(
                getString(R.string.register_linen),
                throwable.message.toString()
            )
        dialog.show(activity?.supportFragmentManager!!, "Myfragemtn")
    }

    // Removing a row hands the already registered tags back to the listener and forgets them here.
    override fun onItemRemove(holder: RecyclerView.ViewHolder) {
        // The holder's adapter position indexes countItems directly, so the rows must stay in the
        // same order as that list.
        countItems.removeAt(holder.adapterPosition)
        adapter.notifyDataSetChanged()
        val linenArrayString = LinenArrayString()
        linenArrayString.addAll(registeredTags)
        listener?.onSubmit(linenArrayString)
        // Emptying the list is what lets the next submitRegistration go ahead.
        registeredTags.clear()
    }

    /**
     * Both actions run here, but the result of the superclass is returned either way, so the event
     * is not reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_next -> {
                submitRegistration()
            }
            R.id.refresh -> {
                fetchLinenCount()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
