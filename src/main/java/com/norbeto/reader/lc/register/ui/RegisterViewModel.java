/*
 * Starts the template search and linen registration requests against the API built by ApiFactory.
 * Each request runs on the IO scheduler and delivers its result on the Android main thread, so
 * callback methods may touch views. Results reach the caller's callback through small consumer
 * classes, one for success and one for error per request type. Neither method keeps state, and the
 * returned Disposable is the only handle for cancelling a request.
 */
package com.norbeto.reader.lc.register.ui;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.RegisterLinen;
import com.norbeto.reader.lc.model.RegisterLinenRespond;
import com.norbeto.reader.lc.model.TemplateRespond;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RegisterViewModel extends ViewModel {

    public interface TemplateCallback {
        void onSuccess(TemplateRespond data);

        void onError(Throwable err);
    }

    public interface RegisterCallback {
        void onSuccess(RegisterLinenRespond data);

        void onError(Throwable err);
    }

    /**
     * The subscription is returned, so the screen that is the callback disposes it when it goes;
     * this ViewModel outlives a recreated screen and keeps no callback itself.
     */
    @SuppressLint("CheckResult")
    public final Disposable searchTemplates(TemplateCallback callback, int size, int page, String query) {
        return ApiFactory.INSTANCE.createApi().getTemplates(size, page, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateSuccessConsumer(callback), new TemplateErrorConsumer(callback));
    }

    /**
     * A fresh API object is created on every call, and the caller's RegisterLinen goes straight to
     * its registerLinen call.
     */
    @SuppressLint("CheckResult")
    public final Disposable registerLinen(RegisterCallback callback, RegisterLinen registerLinen) {
        return ApiFactory.INSTANCE.createApi().registerLinen(registerLinen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSuccessConsumer(callback), new RegisterErrorConsumer(callback));
    }
}
