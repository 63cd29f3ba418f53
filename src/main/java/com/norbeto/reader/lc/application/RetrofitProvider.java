/*
 * Builds a Retrofit client from the base URL stored in user preferences, with Gson for bodies and
 * the coroutine call adapter. It then creates the ApiService implementation once and hands it out
 * from getApi.
 */
package com.norbeto.reader.lc.application;

import android.content.Context;

import com.norbeto.reader.lc.api.ApiService;
import com.norbeto.reader.lcreader.util.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

public final class RetrofitProvider {

    private final Retrofit retrofit;
    private final ApiService  api;

    public RetrofitProvider(Context context) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        UserPrefs userPrefs = new UserPrefs(context);
        // The base URL is read once, at construction, so a later change in preferences only takes
        // effect through a new provider.
        retrofitBuilder.baseUrl(userPrefs.getBaseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        retrofit = retrofitBuilder.build();

        this.api = retrofit.create(ApiService.class);


    }

    public final ApiService  getApi() {
        return this.api;
    }

}
