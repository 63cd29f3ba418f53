/*
 * Base fragment for screens that drive the RFID reader, tying the reader and a network receiver to
 * the fragment lifecycle. onStart registers a connectivity broadcast receiver and subscribes to
 * it, onStop undoes both, onResume calls setupView and onPause stops reading when auto read is on.
 * The companion object holds state shared by every screen: the hosting activity and prefs set in
 * onCreate, one RFID helper, and a single loading view whose isLoading flag MainActivity reads to
 * block back. showLoading depends on act, so it only works after some fragment's onCreate has run.
 */
package com.norbeto.reader.lc

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.norbeto.reader.lcreader.util.LoadingView
import com.norbeto.reader.lcreader.util.NetworkReceiver
import com.norbeto.reader.lcreader.util.UserPrefs
import com.rfidreader.RFIDReaderHelper
import app.frame.DeviceState
import app.frame.FrameDispatcher
import io.reactivex.disposables.CompositeDisposable

open class BaseRfidFragment : Fragment(), NetworkReceiver.NetworkListener {
    /**
     * Last power level passed to setPower, as a byte; it starts at 1.
     */
    var power: Byte = 1
        private set
    private val deviceState = DeviceState.getInstance()
    var autoReadEnabled: Boolean
        get() = autoRead
        set(value) {
            autoRead = value
        }
    /**
     * On by default, so onPause stops the reader unless a screen turns auto read off.
     */
    private var autoRead = true
    private var snackbar: Snackbar? = null

    override fun onPause() {
        super.onPause()
        if (autoRead)  rfidHelper.stopReading()
    }

    /** The screen's requests; disposed with its view, so no reply reaches a screen that is gone. */
    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        setupView()
    }

    override fun onStop() {
        super.onStop()
        snackbar?.dismiss()
        // The listener is removed before the receiver is unregistered. This mirrors the
        // registration order in onStart, so the two calls must stay paired.
        networkReceiver.removeListener(this)
        context!!.unregisterReceiver(networkReceiver)
    }

    override fun onStart() {
        super.onStart()
        networkReceiver.addListener(this)
        context!!.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * The float is truncated and then narrowed to a byte, so 26.7f sends 26, while 200f becomes
     * 200 and then wraps to -56. The level is sent on the current device channel and copied into
     * the shared device state's payload, and then the reader is asked for its power on the same
     * channel.
     */
    fun setPower(value: Float) {
        val v = value.toInt().toByte()
        power = v
        rfidHelper.setPower(deviceState.channel, v)
        deviceState.payload = byteArrayOf(v)


        rfidHelper.queryPower(deviceState.channel)
    }


    /**
     * Called from onResume; screens with nothing to set up keep this empty version.
     */
    open fun setupView(){
    }



    /**
     * Only the latest snackbar is kept, and it is the one onStop dismisses. Gravity goes on
     * CoordinatorLayout params when the anchor sits in a coordinator and on FrameLayout params
     * otherwise.
     */
    fun showSnackBar(text: String, gravity: Int, view : View, duration : Int?  = Snackbar.LENGTH_INDEFINITE) {


        snackbar= Snackbar.make(view , text, duration!!)
        snackbar?.run {


        val viewS= snackbar!!.view
        var param: CoordinatorLayout.LayoutParams? = null
        var paramL: FrameLayout.LayoutParams? = null
        if (viewS.layoutParams is CoordinatorLayout.LayoutParams) param = viewS.layoutParams as CoordinatorLayout.LayoutParams
        else paramL = viewS.layoutParams as FrameLayout.LayoutParams
        if (param != null) {
            param.gravity = gravity
        } else {
            paramL!!.gravity = gravity
        }
        // The same params object is set back so the changed gravity takes effect before show.
        snackbar!!.view.layoutParams = param ?: paramL
        snackbar!!.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar!!.show()

        }
    }

    fun onClickView(view : View){

    }

    var networkReceiver: NetworkReceiver = NetworkReceiver()


    override fun onCreate(savedInstanceState: Bundle?) {
        // These are companion fields, so each fragment's onCreate overwrites them with its own
        // activity, and the last fragment created wins.
        act  = activity as AppCompatActivity
        prefsUtil = UserPrefs(activity as AppCompatActivity)

        var vibrator  =   this.context?.getSystemService( Context.VIBRATOR_SERVICE) as Vibrator

        super.onCreate(savedInstanceState)
    }

    var rfidCallback: FrameDispatcher? = null
    companion object {
        lateinit var act: AppCompatActivity
        var isLoading = false
        @SuppressLint("StaticFieldLeak")
        private var loadingDialog: LoadingView? = null
        /**
         * One helper instance shared by every screen, so stopReading in one fragment's onPause
         * affects the reader for all of them.
         */
        val rfidHelper: RFIDReaderHelper = RFIDReaderHelper.getDefaultHelper()
        var actionBar: ActionBar? = null
        private val container:ViewGroup? = null
        lateinit var prefsUtil: UserPrefs

        /**
         * transparent is handed to LoadingView; isLoading is set even when a view is already
         * showing.
         */
        fun showLoading(transparent : Float? = 0.3f) {
            // An already shown loading view is kept as it is
            if (loadingDialog == null) {
                loadingDialog  =  LoadingView(act)
                loadingDialog?.show(act,transparent, container)
            }
            isLoading = true
        }

        /**
         * With nothing shown, this only clears the flag. Dropping the view makes the next
         * showLoading build a new one.
         */
        fun hideLoading() {
            isLoading = false
            loadingDialog?.hide()
            loadingDialog = null
        }

    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // Null or empty input returns false before the pattern is tried.
        return !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    override fun onConnected() {

    }

    override fun onDisconnected() {

    }

    /**
     * A 70 ms buzz: API 26 and later use a one-shot effect at the default amplitude, while older
     * releases use the plain duration call.
     */
    fun vibrate(context: Context) {
        val vibrator =  context.getSystemService( Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70,
                VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(70)
        }
    }


}
