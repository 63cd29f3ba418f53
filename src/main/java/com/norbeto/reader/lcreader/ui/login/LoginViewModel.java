package com.norbeto.reader.lcreader.ui.login;

import androidx.databinding.BaseObservable;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.LoginRequest;
import com.norbeto.reader.lc.model.LoginTokenResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Bindable model for the login form; it only passes credentials on to the login service.
 */
final class LoginViewModel extends BaseObservable {
    public interface LoginCallback {
        void onLoginSuccess(LoginTokenResponse r);

        void onLoginError(Throwable t);
    }

    public LoginViewModel() {
    }

    /**
     * Returns the subscription, so the caller can dispose it when its screen goes away and callback is not
     * called after that.
     */
    public final Disposable login(final LoginCallback callback, final LoginRequest request) {
        // Sends the LoginRequest as the body, so the credentials stay out of the URL.
        return ApiFactory.INSTANCE.createApi().readerLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginTokenResponse>() {
                    @Override
                    public final void accept(LoginTokenResponse it) {
                        callback.onLoginSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        callback.onLoginError(it);
                    }
                });
    }
}
