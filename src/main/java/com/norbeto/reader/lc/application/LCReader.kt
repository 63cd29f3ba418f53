/*
 * Runs at process start. It installs the shared UserPrefs into MainActivity.prefsUtil before
 * anything reads ApiFactory, and marks the user logged out when the stored expiry has passed. It
 * then schedules a daily, network-gated RefreshHeaderToken job from a background coroutine.
 */
package com.norbeto.reader.lc.application

import android.app.Application
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.norbeto.reader.lc.MainActivity
import com.norbeto.reader.lcreader.util.UserPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LCReader : Application() {
    /**
     * Lives as long as the Application object and runs its work off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private fun launchDelayedInit() {
        scope.launch {
            enqueueRefreshWork()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // ApiFactory reads these settings when first used, also in a process started for the refresh
        // work or restored into LoginActivity, where MainActivity has not run.
        MainActivity.prefsUtil = UserPrefs(this.applicationContext)

        // Here expireIn is compared as epoch seconds. For example, with expireIn 1000 and now at
        // 2000 seconds, the user is logged out and a toast is shown.
        if (UserPrefs(this.applicationContext).expireIn < (System.currentTimeMillis() / 1000)) {
            UserPrefs(this.applicationContext).isLoggedIn = false
            Toast.makeText(this,"Token Expire, Please Login",Toast.LENGTH_LONG).show()
        }
        launchDelayedInit()
    }


    private fun enqueueRefreshWork() {
        val myConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Runs at most about once a day, and only while a network connection is available.
        val refreshWork =PeriodicWorkRequestBuilder<RefreshHeaderToken>(1, TimeUnit.DAYS)
            .setConstraints(myConstraints)
            .build()

        // With KEEP, an already scheduled job of the same name is left as it is, so each app
        // launch does not restart the one-day period.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            RefreshHeaderToken::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,
            refreshWork
        )
    }

}
