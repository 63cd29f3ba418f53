/*
 * A WorkManager job that decides from the stored expiry whether the access token should be
 * refreshed. If so, it calls the refresh endpoint. On a 200 response it stores the new token and
 * expiry in UserPrefs and sets ApiFactory.authToken, so that requests in this process carry the
 * new token. The job reports success whether or not a refresh happened.
 */
package com.norbeto.reader.lc.application

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.model.LoginTokenData
import com.norbeto.reader.lc.model.RefreshToken
import com.norbeto.reader.lcreader.util.UserPrefs
import java.util.Calendar
import java.util.Date

class RefreshHeaderToken(private val context: Context, workerParams: WorkerParameters):
    CoroutineWorker(context, workerParams) {
    /**
     * convert millis to Date object
     */
    private fun dateFromMillis(millis: Long): Date {
        val c: Calendar = Calendar.getInstance()
        c.setTime(Date(millis))
        return c.getTime()
    }

    /**
     * Gives the current moment moved forward six calendar days in the default time zone.
     */
    private fun sixDaysFromNow(): Date {
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 6)
        return c.getTime()
    }


    @SuppressLint("CheckResult")
    override suspend fun doWork(): Result {
        val token = UserPrefs(applicationContext).expireIn
        // Here expireIn is treated as milliseconds. A refresh happens when the expiry falls today
        // or any time up to six days ahead, including past expiries. For example, an expiry 3 days
        // away refreshes, and one 10 days away does not.
        if (DateUtils.isToday(token)){
            CoroutineRefreshToken(context).refreshToken()
        }
        else if (sixDaysFromNow() >= dateFromMillis(token)){
            CoroutineRefreshToken(context).refreshToken()
        }

        return Result.success()
    }

    companion object {

    }

    inner class CoroutineRefreshToken(private val context: Context) {
        suspend fun refreshToken() {
            val loginTokenData = LoginTokenData()
            loginTokenData.accessToken = UserPrefs(context).header

            val refreshResponse = RetrofitProvider(context).getApi().refreshToken(
                RefreshToken(
                    UserPrefs(context).header,
                )
            ).await()


            // The token and expiry are stored only on code 200; any other code leaves them
            // unchanged.
            if (refreshResponse.response.code == 200) {
                UserPrefs(context).header = refreshResponse.data.accessToken.toString()
                // A missing expiry is stored as 0, which LCReader treats as expired at the next
                // start.
                UserPrefs(context).expireIn = refreshResponse.data.expireIn ?: 0L
                ApiFactory.authToken = refreshResponse.data.accessToken.toString()

            }
        }

    }


}
