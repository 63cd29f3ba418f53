package com.norbeto.reader.lc.hotelselect;

import android.annotation.SuppressLint;

import androidx.lifecycle.z;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.DefaultRespond;
import com.norbeto.reader.lc.model.HotelRespond;
import com.norbeto.reader.lc.model.PackingModel;

import g.x.d.j_2;

public final class PackingViewModel extends z {
   @SuppressLint({ "CheckResult" })
   public final void searchHotels(int offset, int count, String query, PackingViewModel.HotelCallback m) {
      j_2.b(query, "query");
      j_2.b(m, "m");
      ApiFactory.ApiClient.getService().getHotels(count, offset, query).b(f.a.p.a.a()).a(f.a.j.b.a.a()).a(new HotelSuccessListener(m), new HotelErrorListener(m));
   }

   @SuppressLint({ "CheckResult" })
   public final void submitPacking(PackingModel p, PackingViewModel.PackingCallback m) {
      j_2.b(p, "p");
      j_2.b(m, "m");
      // Same threading and non-cancellable subscription as searchHotels; each result reaches the
      // callback exactly once, as success or error.
      ApiFactory.ApiClient.getService().savePacking(p).b(f.a.p.a.a()).a(f.a.j.b.a.a()).a(new PackingSuccessListener(m), new PackingErrorListener(m));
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
