package com.norbeto.reader.lc.retag;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.RetagModel;
import com.norbeto.reader.lc.model.SingleLinen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The request returns its subscription, so the screen that is its callback disposes it when it
 * goes; this ViewModel outlives a recreated screen and keeps no callback itself.
 */
@SuppressLint("CheckResult")
public final class RetagViewModel extends ViewModel {
    /**
     * Both methods are called on the main thread, and only one of them per request.
     */
    public interface RetagCallback {
        void onSuccess(SingleLinen data);

        void onError(Throwable err);
    }

    /**
     * Moves the linen of the old tag to the new tag; the request runs off the main thread and
     * exactly one of success or error reaches callback on the main thread.
     */
    public final Disposable retag(final RetagModel retag, final RetagCallback callback) {
        // The old tag is sent on its own as well as inside the model.
        return ApiFactory.INSTANCE.createApi().retag(retag.getOldTag(), retag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SingleLinen>() {
                    @Override
                    public final void accept(SingleLinen it) {
                        callback.onSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // An error ends the subscription, so onSuccess is never called after it.
                        callback.onError(it);
                    }
                });
    }
}
