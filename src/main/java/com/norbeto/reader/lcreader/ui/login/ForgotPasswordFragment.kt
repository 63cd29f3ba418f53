/*
 * Provides a password-reset screen that takes an email address and asks the server to send a PIN
 * code to it. A tap on the button reads the trimmed email and checks the network state through the
 * fragment's NetworkReceiver. If either check fails, it shows feedback and stops. Otherwise it
 * shows the loading indicator and calls sendPinCode on an IO thread, handling the result on the
 * main thread. Success hides the loading, shows a snackbar and moves to ConfirmCodeFragment with
 * the same email; an error hides the loading and shows the error message.
 */
package com.norbeto.reader.lcreader.ui.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.ForgotPasswordRequestBody
import com.norbeto.reader.lcreader.util.NetworkReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForgotPasswordFragment : BaseRfidFragment() {
    private lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A new receiver reports not connected until one of its onReceive calls has set its state.
        networkReceiver = NetworkReceiver()

        root = inflater.inflate(R.layout.fragment_send_email, container, false)

        autoReadEnabled = false

        val btn_login = root.findViewById<MaterialButton>(R.id.btn_login)!!;
        btn_login.setOnClickListener {

            var editText = root.findViewById<TextInputEditText>(R.id.emailtxt)!!
            var emailid = editText.text.toString().trim()
            var isConnected = networkReceiver.isConnected();

            // The two checks below run independently, so a missing connection and a bad email can
            // show the dialog and the field error together.
            if (isConnected == false || emailid.isEmpty() || !isValidEmail(emailid)) {

                if (networkReceiver.isConnected() == false) {

                    var msg = ResultDialogFragment(getString(R.string.login), "No internet connection")
                    // An unattached fragment has no activity, which makes this throw
                    // NullPointerException.
                    msg.show(activity?.supportFragmentManager ?: throw NullPointerException(), "Myfragemtn")
                }
                if (!isValidEmail(emailid)||emailid.isEmpty()){

                    var emailtxt = root.findViewById<TextInputLayout>(R.id.emailtxt_input)!!
                    emailtxt.setError("Invalid email address")
                }

                return@setOnClickListener
            }

            showLoading()

            val body = ForgotPasswordRequestBody(email = emailid)
            // The subscription is kept in disposables alongside the fragment's other
            // subscriptions.
            disposables.add(ApiFactory
                .createApi()
                .sendPinCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    hideLoading()
                    showSnackBar("Message send succss", Gravity.TOP, root)

                    var logfrag = ConfirmCodeFragment(emailid)
                    (activity as FragmentNavigator).navigateTo(
                        logfrag,
                        true
                    )
                }, {

                    hideLoading()
                    showSnackBar(it.message.toString(), Gravity.TOP, root, Snackbar.LENGTH_LONG)
                }))

        }

        return root
    }

}
