package com.norbeto.reader.lc.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Before making network requests, add any additional headers to the request
 * */
class ApiClient : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request =
            original.newBuilder()
        request.header("Content-Type", "application/json")
        // The token is read on every request, so a refreshed value applies immediately.
        request.header("Authorization", "Bearer "+ApiFactory.authToken)

        return chain.proceed(request.build())
    }

}
