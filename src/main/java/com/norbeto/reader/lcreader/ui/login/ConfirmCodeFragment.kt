/*
 * Checks a PIN code typed by the user against the server for the email the fragment was created
 * with. A code of six or more characters, sent with a connection, goes to comparePinCode. A 200
 * response replaces this screen with SavePasswordFragment for the same email, with a back-stack
 * entry. The call runs on the IO scheduler, reports on the main thread and sits in disposables
 * with a loading view around it. Wrong codes and errors show in snackbars on root, and being
 * offline shows in a dialog. The host activity must implement FragmentNavigator.
 */
package com.norbeto.reader.lcreader.ui.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.helper.OtpEditText
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.ConfirmPINCodeResponse
import com.norbeto.reader.lcreader.util.NetworkReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The email is kept in the fragment's arguments, so a fragment the system recreates has it too.
 */
class ConfirmCodeFragment() : BaseRfidFragment() {
    /**
     * Stores the email in the arguments bundle; the no-argument constructor is what the system
     * uses when it recreates the fragment, and the email then comes back from the saved arguments.
     */
    constructor(email: String) : this() { arguments = bundleOf("email" to email) }
    /**
     * Read from the arguments on each access; it throws if the fragment was built without
     * arguments or without the "email" key.
     */
    private val email get() = requireArguments().getString("email")!!

    /**
     * Set in onCreateView and used as the anchor view for every snackbar on this screen.
     */
    private lateinit var root: View

    override fun onResume() {
        super.onResume()
        setupView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        // Each view creation assigns a new NetworkReceiver to the field inherited from
        // BaseRfidFragment, replacing any earlier one.
        networkReceiver = NetworkReceiver()
        root = inflater.inflate(R.layout.fragment_confirm_code, group, false)
        autoReadEnabled = false
        root.findViewById<MaterialButton>(R.id.btn_login)!!.setOnClickListener {
            val code = root.findViewById<OtpEditText>(R.id.code)!!
            var codeToSend = code.text.toString()
            // Trimming drops surrounding spaces, so " 123456 " counts as six characters and is
            // sent as "123456".
            codeToSend = codeToSend.trim()
            var serverInternetCurrentStatus: Boolean = networkReceiver.isConnected()
            // The length test alone already excludes empty input; "12345" fails it, while
            // "1234567" passes and is left for the server to judge.
            if (serverInternetCurrentStatus && codeToSend.isNotEmpty() && codeToSend.length >= 6) {
                showLoading()
                disposables.add(ApiFactory.createApi().comparePinCode(
                    email,
                    codeToSend
                )
                    .subscribeOn(
                        Schedulers.io()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe({ res: ConfirmPINCodeResponse ->
                        hideLoading()
                        // A null response object falls through the safe call to the incorrect-PIN
                        // snackbar, just as a non-200 code does.
                        if (res.response?.code == 200) {
                            (activity as FragmentNavigator).navigateTo(
                                SavePasswordFragment(email),
                                true
                            )
                        } else {
                            showSnackBar(
                                "Incorrect PIN code",
                                Gravity.TOP,
                                root,
                                Snackbar.LENGTH_LONG
                            )
                        }
                    },
                        { e: Throwable ->
                            hideLoading()
                            showSnackBar(e.message.toString(), Gravity.TOP, root, Snackbar.LENGTH_LONG)
                        }
                    ))
            } else {
                // Connectivity is queried again here, and the two checks below are independent:
                // offline with "123" shows both the dialog and the snackbar, while offline with
                // "123456" shows only the dialog.
                if (!networkReceiver.isConnected()) {
                    ResultDialogFragment(
                        getString(R.string.login),
                        "No internet connection"
                    ).show(activity!!.supportFragmentManager, "Myfragemtn")

                }
                if (codeToSend.length < 6 ||codeToSend.isEmpty()) {
                    showSnackBar("PIN Code required", Gravity.TOP, root, Snackbar.LENGTH_LONG)
                }
            }
        }
        return root
    }

    private var viewCache: HashMap<Int, View>? = null

    // Clears the cached views
    override fun setupView() {
        viewCache?.clear()
    }
}
