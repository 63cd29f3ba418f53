/*
 * Runs the hotel search and packing submission requests on an IO thread and delivers results on
 * the main thread. Results reach the caller through two small callback interfaces. Each method
 * wraps the callback in a success listener and an error listener and returns the live
 * subscription. The view model stores neither subscription, so disposing them is the caller's job.
 */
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
   public final Disposable searchHotels(int offset, int count, String query, PackingViewModel.HotelCallback callback) {
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The API takes count before offset, so the order differs from this method's own parameters.
      // Swapping them would page by the wrong values.
      return ApiFactory.INSTANCE.createApi().getHotels(count, offset, query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HotelSuccessListener(callback), new HotelErrorListener(callback));
   }

   @SuppressLint({ "CheckResult" })
   public final Disposable submitPacking(PackingModel packing, PackingViewModel.PackingCallback callback) {
      Intrinsics.checkNotNullParameter(packing, "packing");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Same threading as searchHotels; unless the caller disposes the returned subscription, the
      // result reaches the callback exactly once, as success or error.
      return ApiFactory.INSTANCE.createApi().submitPacking(packing).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PackingSuccessListener(callback), new PackingErrorListener(callback));
   }

   /**
    * Both methods are called on the Android main thread, so implementations may touch views
    * directly.
    */
   public interface HotelCallback {
      void onSuccess(HotelRespond respond);

      void onError(Throwable error);
   }

   public interface PackingCallback {
      void onSuccess(DefaultRespond respond);

      void onError(Throwable error);
   }
}
