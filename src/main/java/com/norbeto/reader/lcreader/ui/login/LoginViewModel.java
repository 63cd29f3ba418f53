package com.norbeto.reader.lcreader.ui.login;

import android.annotation.SuppressLint;

import androidx.databinding.BaseObservable;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.LoginRequest;
import com.norbeto.reader.lc.model.LoginTokenResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
     * The subscription is not stored, so the login cannot be cancelled and m is still called after
     * the screen goes away.
     */
    @SuppressLint("CheckResult")
    public final void login(final LoginCallback m, final LoginRequest a) {
        // Sends the username and password as separate arguments, not the LoginRequest object.
        ApiFactory.INSTANCE.createApi().readerLogin(a.getUsername(), a.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginTokenResponse>() {
                    @Override
                    public final void accept(LoginTokenResponse it) {
                        m.onLoginSuccess(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        m.onLoginError(it);
                    }
                });
    }
}
