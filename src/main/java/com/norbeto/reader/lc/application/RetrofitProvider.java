package com.norbeto.reader.lc.application;

import android.content.Context;

import com.norbeto.reader.lc.api.ApiService;
import com.norbeto.reader.lcreader.util.UserPrefs;

import retrofit2.Retrofit;

public final class RetrofitProvider {

    private final Retrofit retrofit;
    private final ApiService  api;

    public RetrofitProvider(Context context) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        UserPrefs userPrefs = new UserPrefs(context);
        retrofitBuilder.baseUrl(String.valueOf(userPrefs.getBaseUrl()));
        retrofitBuilder.a(k.a0.b.a.a());
        retrofitBuilder.a(e.b.a.a.a.a.a.a_3.a());
        retrofit = retrofitBuilder.build();

        Object service = retrofit.create(ApiService.class);
        this.api = (ApiService ) service;


    }

    public final ApiService  getApi() {
        return this.api;
    }

}
