package com.norbeto.reader.lc.confirm;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.model.DeliveryOutSubmit;
import com.norbeto.reader.lc.model.DeliveryOutSuccessRespond;
import com.norbeto.reader.lc.model.DeliveryRespondIn;
import com.norbeto.reader.lc.model.DriverPIN;
import com.norbeto.reader.lc.model.DriverRespond;
import com.norbeto.reader.lc.model.Driver_IN;
import com.norbeto.reader.lc.api.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each call returns its subscription, which the calling screen disposes with its view, so no
 * result reaches a screen that has gone.
 */
@SuppressLint("CheckResult")
public final class DeliveryViewModel extends ViewModel {

    /**
     * Sends the delivery-out request off the main thread and calls back on the thread from
     * AndroidSchedulers.mainThread(); exactly one of the callback's two methods runs.
     */
    public final Disposable submitDeliveryOut(@NonNull DeliveryOutSubmit request, @NonNull DeliveryOutCallback callback) {
        return ApiFactory.INSTANCE
                .createApi()
                .submitDeliveryOut(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeliveryOutSuccessConsumer(callback), new DeliveryOutErrorConsumer(callback));
    }

    /**
     * Checks the driver PIN with the same threading as the other requests; either onSuccess or
     * onError is called.
     */
    public final Disposable verifyDriverPin(@NonNull DriverPIN request, @NonNull DriverPinCallback callback) {
        return ApiFactory.INSTANCE.
                createApi()
                .checkDriver(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DriverPinSuccessConsumer(callback), new DriverPinErrorConsumer(callback));
    }

    /**
     * Sends the driver-in request; the result goes to onSuccess and a failure goes to onDriverInError.
     */
    public final Disposable submitDriverIn(@NonNull Driver_IN request, @NonNull DriverInCallback callback) {
        return ApiFactory.INSTANCE
                .createApi()
                .submitDeliveryIn(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DriverInSuccessConsumer(callback), new DriverInErrorConsumer(callback));
    }

    public interface DeliveryOutCallback {
        void onSuccess(DeliveryOutSuccessRespond respond);
        void onDeliveryOutError(Throwable throwable);
    }

    public interface DriverPinCallback {
        void onSuccess(DriverRespond respond);
        void onError(Throwable throwable);
    }

    public interface DriverInCallback {
        void onSuccess(DeliveryRespondIn respond);
        void onDriverInError(Throwable throwable);
    }

}
