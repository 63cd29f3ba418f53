/*
 * Sets a new password for the email passed in. The save button checks connectivity and that both
 * fields are non-empty and equal; it encrypts each value with AesEncryptor and sends them through
 * resetPassword. A successful reply pops the whole back stack and shows the server's message. When
 * a check fails, every failing check reports at once.
 */
package com.norbeto.reader.lcreader.ui.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.SavePasswordRequestBody
import com.norbeto.reader.lcreader.util.AesEncryptor
import com.norbeto.reader.lcreader.util.NetworkReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_save_password.view.*

/**
 * The email is kept in the fragment's arguments, so a fragment the system recreates has it too.
 */
class SavePasswordFragment() : BaseRfidFragment() {
    constructor(email: String) : this() { arguments = bundleOf("email" to email) }
    private lateinit var root: View
    // The !! throws if the fragment was created without an email argument.
    private val email get() = requireArguments().getString("email")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Connectivity is queried from this receiver when the button is tapped, not when the view
        // is created.
        networkReceiver = NetworkReceiver()
        // Inflate the layout for this fragment
        root =  inflater.inflate(R.layout.fragment_save_password, container, false)
        autoReadEnabled = false
        root.btn_login.setOnClickListener {
            // Both fields are trimmed before comparison, so "abc " and "abc" count as equal.
            val passwordtxt = root.password.text.toString().trim()
            val conpasstxt = root.confirm_passwordtxt.text.toString().trim()

            if (networkReceiver.isConnected() && passwordtxt.isNotEmpty() && passwordtxt == conpasstxt)
            {
                    showLoading()
                val repository = ApiFactory.createApi()
                // Both passwords are encrypted separately and sent as the pair the request body
                // takes.
                val newpassEn = AesEncryptor.encrypt(
                    "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BT",
                    passwordtxt)
                val confpassEn = AesEncryptor.encrypt(
                    "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BT",
                    conpasstxt)
                // The email goes with the request body. The Disposable joins the inherited
                // disposables.
                disposables.add(repository.resetPassword(email,SavePasswordRequestBody(newpassEn,confpassEn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                            hideLoading()
                                    (activity as AppCompatActivity).supportFragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            // popBackStack(null, POP_BACK_STACK_INCLUSIVE) removes every
                            // back-stack entry before the message is shown. A null response or
                            // message shows as "null".
                            showSnackBar(t.response?.message.toString(),Gravity.TOP,root)
                    },{ e ->
                            hideLoading()
                            showSnackBar(e.message.toString(),Gravity.TOP,root,Snackbar.LENGTH_LONG)
                    }))
            }
            else
            {
                // The checks are independent, so several messages can show together. For example,
                // being offline with mismatched fields shows both the dialog and the snackbar.
                if (!networkReceiver.isConnected()){
                    val dialog=ResultDialogFragment(getString(R.string.login),"No internet connection")
                    val fragmentManager=activity?.supportFragmentManager
                    dialog.show(fragmentManager!!,"Myfragemtn")
                }
                if (conpasstxt != passwordtxt){
                    showSnackBar("New password does not match", Gravity.TOP, root, Snackbar.LENGTH_LONG)
                }
                // With both fields empty, the values are equal, so no mismatch snackbar appears;
                // only the two field errors are set.
                if (passwordtxt.isEmpty()){
                    root.passwordtxt_input.error= "Password required"
                }
                if (conpasstxt.isEmpty()){
                    root.confirm_passwordtxt_input.error= "Confirm Password required"
                }
            }
        }


        return root
    }

}
