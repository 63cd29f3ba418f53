/*
 * Signs a user in with email and password. The login button encrypts the password with
 * AesEncryptor and hands a LoginRequest to LoginViewModel, which answers through the LoginCallback
 * methods onLoginSuccess or onLoginError. A reply with code 200 stores the token in UserPrefs and
 * ApiFactory.authToken, then a second request, getUser, fetches the profile. The profile is
 * written to UserPrefs before MainActivity replaces this activity. Failures appear as a snackbar
 * or a ResultDialogFragment. A hidden gesture of 13 quick taps on the version text opens
 * ConfirmPinFragment.
 */
package com.norbeto.reader.lcreader.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.MainActivity
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment
import com.norbeto.reader.lc.model.LoginRequest
import com.norbeto.reader.lc.model.LoginTokenResponse
import com.norbeto.reader.lcreader.util.AesEncryptor
import com.norbeto.reader.lcreader.util.UserPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginFragment : Fragment(), LoginViewModel.LoginCallback {

    // Set in onCreateView. Used both for the synthetic view lookups and as the snackbar anchor.
    private lateinit var root: View
    // Built from activity!!, so creating the view while detached throws.
    private lateinit var prefsUtil: UserPrefs
    /** The screen's requests; disposed with its view, so no reply reaches a screen that is gone. */
    private val disposables = CompositeDisposable()

    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        root = inflater.inflate(R.layout.fragment_login, container, false)
        prefsUtil = UserPrefs(activity!!)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.txtforgotpass.setOnClickListener {
            (activity as FragmentNavigator).navigateTo(ForgotPasswordFragment(), true)
        }

        // Stored in a static field shared through BaseRfidFragment. This fragment is not a
        // BaseRfidFragment itself, yet it calls that class's static showLoading and hideLoading
        // below.
        BaseRfidFragment.act = requireActivity() as AppCompatActivity


        root.txtverion.setOnTouchListener(object : View.OnTouchListener {
            // The tap state lives in the listener object, so it persists across touches for as
            // long as the view keeps this listener.
            private var tapCount = 0
            private var lastTapTime = 0L
            private var downTime = 0L
            private val handler = Handler()

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Recorded so the matching ACTION_UP can measure how long the press was
                        // held.
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        handler.removeCallbacksAndMessages(null)

                        // A press held longer than the tap timeout starts a new tap sequence
                        if (System.currentTimeMillis() - downTime > ViewConfiguration.getTapTimeout()) {
                            // A long press discards any sequence in progress, so the tap below
                            // counts as the first of a new one.
                            tapCount = 0
                            lastTapTime = 0L
                        }

                        // Count the tap if it follows the previous one within the double-tap timeout
                        if (tapCount > 0 && System.currentTimeMillis() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                            // For example, with every release arriving within the double-tap
                            // timeout of the previous one, the counts run 1, 2, … 13.
                            tapCount++
                        } else {
                            tapCount = 1
                        }
                        // Updated on every release, so the gap is measured between consecutive
                        // releases.
                        lastTapTime = System.currentTimeMillis()

                        // Navigate to the next fragment after 13 consecutive taps
                        if (tapCount == 13) {
                            (activity as FragmentNavigator).navigateTo(ConfirmPinFragment(false), true)
                        }
                    }
                }
                // Consuming every event means the view's own click and long-press handling never
                // runs. The count keeps rising past 13, so navigation fires once per unbroken
                // sequence.
                return true
            }
        })


        root.btn_login.setOnClickListener {
            BaseRfidFragment.showLoading()
            // The email is trimmed here. The password is trimmed only when passed to the
            // encryptor, so leading and trailing spaces are dropped from it too.
            val email = root.usernametxt.text.toString().trim()
            val passwordPlainText = root.password_edit_text.text.toString()

            val encryptedPassword = AesEncryptor.encrypt("YOUR_AES_KEY_16B", "YOUR_AES_IV_16BT", passwordPlainText.trim())
            val requestBody = LoginRequest(email, encryptedPassword)
            // A new LoginViewModel is created per tap. Its Disposable is added to disposables so
            // onDestroyView cancels the request.
            disposables.add(LoginViewModel().login(this, requestBody))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending requests but leaves the composite usable if the view is
        // created again.
        disposables.clear()
    }


    @SuppressLint("CheckResult")
    override fun onLoginSuccess(respond: LoginTokenResponse) {

        // This checks the code inside the response body, not the HTTP status. Any other code ends
        // here with the server's message.
        if (respond.response.code == 200) {

            prefsUtil.setHeader(respond.data.accessToken.toString())
            // A missing expiry is stored as 0.
            prefsUtil.setExpireIn(respond.data.expireIn ?: 0)
            // Assigned before createApi builds the repository used for getUser.
            ApiFactory.authToken = respond.data.accessToken.toString()
            val repository = ApiFactory.createApi()

            // The request runs on the io scheduler and its result is delivered on the main thread.
            // It is added to disposables so it is cancelled with the view.
            disposables.add(repository.getUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                        BaseRfidFragment.hideLoading()
                        // Only a 200 here marks the user as logged in. Otherwise the profile is
                        // not saved and the message is shown.
                        if (t.response.code==200){
                            prefsUtil.setLoggedIn(true)
                            prefsUtil.setAdmin(t.user.isAdmin)
                            prefsUtil.setUserId(t.user.id)
                            prefsUtil.setEmail(t.user.email)
                            prefsUtil.setFname(t.user.firstName)
                            prefsUtil.setLname(t.user.lastName)
                            prefsUtil.setPnumber(t.user.phone)
                            prefsUtil.setImagePath(t.user.image)
                            // Finishing this activity keeps the back button from returning to the
                            // login screen.
                            val intent = Intent(activity, MainActivity::class.java)
                            startActivity(intent)
                            activity?.finish()
                        }else{
                            showSnackbar(t.response.message)
                        }
                },{ e ->
                        BaseRfidFragment.hideLoading()
                        // A null message shows as the text "null".
                        showSnackbar(e.message.toString())
                }))


        } else {
            BaseRfidFragment.hideLoading()
            showSnackbar(respond.response.message)
        }
    }

    // The dialog is titled with the login string. The fragmentManager!! throws if the fragment is
    // already detached.
    override fun onLoginError(respond: Throwable) {
        BaseRfidFragment.hideLoading()
        var dialog=ResultDialogFragment(getString(R.string.login),respond.message.toString())
        var fragmentManager=activity?.supportFragmentManager
        dialog?.show(fragmentManager!!,"Myfragemtn")
    }




}
