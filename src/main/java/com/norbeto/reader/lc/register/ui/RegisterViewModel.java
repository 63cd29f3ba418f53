package com.norbeto.reader.lc.register.ui;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.RegisterLinen;
import com.norbeto.reader.lc.model.RegisterLinenRespond;
import com.norbeto.reader.lc.model.TemplateRespond;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
     * The returned Disposable is dropped, so the request is never cancelled when this ViewModel is
     * cleared; the callback may still fire afterwards.
     */
    @SuppressLint("CheckResult")
    public final void searchTemplates(TemplateCallback m, int page, int limit, String query) {
        ApiFactory.INSTANCE.createApi().getTemplates(page, limit, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateSuccessConsumer(m), new TemplateErrorConsumer(m));
    }

    @SuppressLint("CheckResult")
    public final void registerLinen(RegisterCallback m, RegisterLinen r) {
        ApiFactory.INSTANCE.createApi().registerLinen(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSuccessConsumer(m), new RegisterErrorConsumer(m));
    }
}
