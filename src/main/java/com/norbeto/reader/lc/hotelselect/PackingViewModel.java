package com.norbeto.reader.lc.hotelselect;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.DefaultRespond;
import com.norbeto.reader.lc.model.HotelRespond;
import com.norbeto.reader.lc.model.PackingModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class PackingViewModel extends ViewModel {
   @SuppressLint({ "CheckResult" })
   public final Disposable searchHotels(int offset, int count, String query, PackingViewModel.HotelCallback m) {
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(m, "m");
      return ApiFactory.INSTANCE.createApi().getHotels(count, offset, query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HotelSuccessListener(m), new HotelErrorListener(m));
   }

   @SuppressLint({ "CheckResult" })
   public final Disposable submitPacking(PackingModel p, PackingViewModel.PackingCallback m) {
      Intrinsics.checkNotNullParameter(p, "p");
      Intrinsics.checkNotNullParameter(m, "m");
      // Same threading as searchHotels; unless the caller disposes the returned subscription, the
      // result reaches the callback exactly once, as success or error.
      return ApiFactory.INSTANCE.createApi().submitPacking(p).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PackingSuccessListener(m), new PackingErrorListener(m));
   }

   public interface HotelCallback {
      void onSuccess(HotelRespond respond);

      void onError(Throwable error);
   }

   public interface PackingCallback {
      void onSuccess(DefaultRespond respond);

      void onError(Throwable error);
   }
}
