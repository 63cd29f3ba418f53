/*
 * Builds the Retrofit ApiService used for network calls. The base URL and bearer token are read
 * from MainActivity.prefsUtil when this object is first used, so prefsUtil must already be set by
 * then. ApiClient reads authToken on every request, so assigning a new token affects later
 * requests. baseUrl is read only when createApi runs.
 */
package com.norbeto.reader.lc.api

import com.norbeto.reader.lc.MainActivity
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiFactory {

    /**
     * Both are read once, when the object is first initialised; later changes to the stored
     * settings are not seen unless these vars are assigned.
     */
    var baseUrl = MainActivity.prefsUtil.baseUrl
    var authToken = MainActivity.prefsUtil.header

    /**
     * Create http client
     * */
    private fun createHttpClient(): OkHttpClient {

        try {
            // Certificates and host names are checked by the platform defaults
            val builder = OkHttpClient.Builder()
            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Create api
     * */
    fun createApi(): ApiService {
        HttpLoggingInterceptor().apply {
            this.level = HttpLoggingInterceptor.Level.BODY
        }
        // Each call builds a fresh client with 20-second connect and read timeouts, and ApiClient
        // adds the JSON and bearer headers.
        val okHttpClient = createHttpClient()
            .newBuilder()
            .addInterceptor(ApiClient())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()

        // Both the coroutine and the RxJava2 call adapters are registered, so ApiService methods
        // can return either kind of type.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
    }

}
