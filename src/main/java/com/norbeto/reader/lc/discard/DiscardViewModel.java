/*
 * Sends a discard record and a discard image to the server API, each as a one-shot request whose
 * result goes to a callback the caller supplies. Each method builds a fresh API client through
 * ApiFactory, runs the call on the io scheduler and switches to the Android main thread before
 * calling back. The ViewModel keeps no state between calls.
 */
package com.norbeto.reader.lc.discard;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.DefaultRespond;
import com.norbeto.reader.lc.model.DiscardModel;
import com.norbeto.reader.lc.model.UploadFileRespond;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * Each request returns its subscription, so the screen that is its callback disposes it when it
 * goes; this ViewModel outlives a recreated screen and keeps no callback itself.
 */
@SuppressLint("CheckResult")
public final class DiscardViewModel extends ViewModel {
    /**
     * The callback pair for submitDiscard, implemented by the screen that starts the request.
     */
    public interface DiscardCallback {
        void onDiscardSuccess(DefaultRespond d);

        void onDiscardError(Throwable t);
    }

    /**
     * The callback pair for uploadFile, called on the main thread with either the server's
     * UploadFileRespond or the error.
     */
    public interface UploadCallback {
        void onUploadSuccess(UploadFileRespond d);

        void onUploadError(Throwable t);
    }

    /**
     * Runs the request off the main thread and delivers exactly one of success or error to callback on
     * the main thread.
     */
    public final Disposable submitDiscard(final DiscardModel discard, final DiscardCallback callback) {
        return ApiFactory.INSTANCE.createApi().submitDiscard(discard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DefaultRespond>() {
                    @Override
                    public final void accept(DefaultRespond it) {
                        callback.onDiscardSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        callback.onDiscardError(it);
                    }
                });
    }

    /**
     * The part is passed unchanged to the upload call. As with submitDiscard, the caller must
     * dispose the returned Disposable to stop callbacks once its screen is gone.
     */
    public final Disposable uploadFile(MultipartBody.Part part, final UploadCallback callback) {
        return ApiFactory.INSTANCE.createApi().uploadDiscardImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadFileRespond>() {
                    @Override
                    public final void accept(UploadFileRespond it) {
                        callback.onUploadSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        callback.onUploadError(it);
                    }
                });
    }
}
