package com.norbeto.reader.lc.discard;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.DefaultRespond;
import com.norbeto.reader.lc.model.DiscardModel;
import com.norbeto.reader.lc.model.UploadFileRespond;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * The subscriptions are not kept, so a request keeps running and calls its callback even after
 * this ViewModel is cleared.
 */
@SuppressLint("CheckResult")
public final class DiscardViewModel extends ViewModel {
    public interface DiscardCallback {
        void onDiscardSuccess(DefaultRespond d);

        void onDiscardError(Throwable t);
    }

    public interface UploadCallback {
        void onUploadSuccess(UploadFileRespond d);

        void onUploadError(Throwable t);
    }

    /**
     * Runs the request off the main thread and delivers exactly one of success or error to m on
     * the main thread.
     */
    public final void submitDiscard(final DiscardModel d, final DiscardCallback m) {
        ApiFactory.INSTANCE.createApi().submitDiscard(d)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DefaultRespond>() {
                    @Override
                    public final void accept(DefaultRespond it) {
                        m.onDiscardSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        m.onDiscardError(it);
                    }
                });
    }

    /**
     * Same threading as submitDiscard: network work in the background, the callback on the main
     * thread.
     */
    public final void uploadFile(MultipartBody.Part p, final UploadCallback m) {
        ApiFactory.INSTANCE.createApi().uploadDiscardImage(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadFileRespond>() {
                    @Override
                    public final void accept(UploadFileRespond it) {
                        m.onUploadSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        m.onUploadError(it);
                    }
                });
    }
}
