/*
 * Tracks network connectivity from broadcasts and passes changes to registered listeners. The
 * state starts unknown; onReceive sets it from the active network or the no-connectivity extra. It
 * then notifies every listener. A newly added listener is told the current state at once, but only
 * when that state is known.
 */
package com.norbeto.reader.lcreader.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

open class NetworkReceiver : BroadcastReceiver() {

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    private val listeners: MutableSet<NetworkListener> = HashSet()
    /**
     * Null means no broadcast has yet decided the state; isConnected reports false in that case.
     */
    private var connected: Boolean? = null

    private fun notifyListeners() {
        listeners.forEach { notifyListener(it) }
    }

    private fun notifyListener(listener: NetworkListener) {
        connected?.let {
            if (it == true) {
                listener.onConnected()
            }else{
                listener.onDisconnected()
            }
        }
    }

    fun addListener(l: NetworkListener) {
        // The set ignores a duplicate listener, but the listener is still notified again on each
        // add.
        listeners.add(l)
        notifyListener(l)
    }

    fun isConnected(): Boolean = connected ?: false

    fun removeListener(l: NetworkListener) {
        listeners.remove(l)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without extras are ignored and leave the state unchanged.
        intent.extras ?: return
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = cm.activeNetworkInfo
        if (activeNetInfo != null && activeNetInfo.state == NetworkInfo.State.CONNECTED) {
            connected = true
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = false
        }
        notifyListeners()
    }
}
