/*
 * Lets a signed-in user change their password. The save button sends the current password,
 * encrypted with AesEncryptor, to the changePassword API together with the new and confirmation
 * values for the user id in prefsUtil. The request runs on the IO scheduler and its result comes
 * back on the main thread. The subscription is kept in disposables from BaseRfidFragment. A
 * loading view covers the call, and the server message ends up in a result dialog whose class
 * depends on the response code.
 */
package com.norbeto.reader.lcreader.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.binding2.ChangePasswordBinding
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.ChangepasswordRequest
import com.norbeto.reader.lc.model.DefaultRespond
import com.norbeto.reader.lcreader.util.AesEncryptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordFragment : BaseRfidFragment() {

    /**
     * Set in onCreateView before the click listener is attached, so every click can read the three
     * text fields through it.
     */
    private lateinit var binding: ChangePasswordBinding

    override fun onResume() {
        super.onResume()
        // setupView runs on every resume, not only the first, so viewCache is cleared each time
        // the screen comes back.
        setupView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be an AppCompatActivity; each of the three casts below throws
        // ClassCastException otherwise.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.change_password))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        autoReadEnabled = false
        binding.saveButton.setOnClickListener {
            // Connectivity is checked at click time, so nothing is built or sent while offline and
            // the else branch shows a dialog instead.
            if (networkReceiver.isConnected()) {
                showLoading()
                val changepasswordRequest = ChangepasswordRequest()
                changepasswordRequest.currentInputPassword = AesEncryptor.encrypt(
                    "AES_KEY_16_CHARS",
                    "AES_IV__16_CHARS",
                    binding.currentPassword.text.toString()
                )
                // The new and confirmation values go into the request as typed; only the current
                // password passes through AesEncryptor.
                changepasswordRequest.newInputPassword = binding.newPassword.text.toString()
                changepasswordRequest.confirmPassword = binding.confirmPassword.text.toString()


                // subscribeOn moves the network call to the IO scheduler, and observeOn brings
                // both callbacks back to the main thread, where the dialogs and hideLoading touch
                // the UI.
                disposables.add(ApiFactory.createApi().changePassword(prefsUtil.userId.toLong(), changepasswordRequest)
                    .subscribeOn(
                        Schedulers.io()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        { res: DefaultRespond ->
                            val rdf = if (res.response.code == 200) ResultDialogFragment2(
                                getString(R.string.change_password),
                                res.response.message
                            ) else ResultDialogFragment(
                                getString(R.string.change_password),
                                res.response.message
                            )
                            // The dialog was chosen by response code: 200 gives
                            // ResultDialogFragment2, and any other code, for example 400, gives
                            // ResultDialogFragment; both show the server message.
                            rdf.show(activity!!.supportFragmentManager, "Myfragemtn")
                            hideLoading()
                        },
                        { e: Throwable ->
                            hideLoading()
                            // The loading view is hidden before the dialog appears; a Throwable
                            // without a message shows the text "null", since toString on a null
                            // String yields it.
                            ResultDialogFragment(
                                getString(R.string.change_password),
                                e.message.toString()
                            ).show(activity!!.supportFragmentManager, "Myfragemtn")
                        }
                    ))
            } else {
                ResultDialogFragment(
                    getString(R.string.change_password),
                    "No internet connection"
                ).show(activity!!.supportFragmentManager, "Myfragemtn")
            }
        }
        return binding.root
    }

    private var viewCache: HashMap<Int, View>? = null

    // Clears the cached views
    override fun setupView() {
        viewCache?.clear()
    }
}
