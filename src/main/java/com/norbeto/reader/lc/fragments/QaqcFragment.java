package com.norbeto.reader.lc.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.BaseRfidFragment;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding;
import com.norbeto.reader.lc.model.QaqaRespondItem;
import com.norbeto.reader.lc.model.QaqcRequestModel;
import com.norbeto.reader.lc.model.QaqcRespondModel;
import com.norbeto.reader.lc.model.QaqcSingleRespondModel;

import g.x.d.g_2;
import g.x.d.j_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows QA/QC results fetched for one request, either as a list or as a single item depending on
 * singleMode.
 */
public final class QaqcFragment extends BaseRfidFragment {
   private final QaqcAdapter adapter;
   private final ArrayList<QaqaRespondItem> items;
   private final QaqcRequestModel requestData;
   private final boolean singleMode;
   private HashMap viewCache;
   private CountLinenDeliveryBinding binding;

   public QaqcFragment(QaqcRequestModel data, boolean singleMode) {
      super();
      j_2.b(data, "data");
      this.requestData = data;
      this.singleMode = singleMode;
      this.adapter = new QaqcAdapter();
      this.items = new ArrayList<>();
   }

   // Default-argument constructor: bit 2 of the mask means singleMode was omitted.
   public QaqcFragment(QaqcRequestModel data, boolean singleMode, int mask, g_2 marker) {
      this(data, (mask & 2) != 0 ? false : singleMode);
   }

   /**
    * Subscription is not kept, so it outlives the view; the callbacks need the fragment still
    * attached.
    */
   @SuppressLint({ "CheckResult" })
   private final void loadMultiple() {
      BaseRfidFragment.companion.showLoading$default(BaseRfidFragment.companion,  null, 1, null);
      ApiFactory.ApiClient.getService().getQaqcList(this.requestData).b(f.a.p.a.a()).a(f.a.j.b.a.a()).a(new f.a.m.c<QaqcRespondModel>() {
         @Override
         public final void a( QaqcRespondModel it) {
            BaseRfidFragment.companion.hideLoading();
            // Only code 200 adds rows; any other code shows the server's message and leaves the
            // list as it was.
            if (it.getResponse().getCode() == 200) {
               // Appends to the backing list that was handed to the adapter, then notifies a full
               // refresh; a repeated load would add duplicate rows.
               getItems(QaqcFragment.this).addAll(it.getResults());
               QaqcFragment.getAdapter(QaqcFragment.this).d();
            } else {
               Context it2 = QaqcFragment.this.p();
               // Throws if the fragment has detached before the response arrives.
               if (it2 == null) {
                  j_2.a();
                  throw null;
               }

                 new e.a.a.a.s.b(it2).b("Warning").a_4(R.drawable.ic_warning_icon_24dp).a_6(it.getResponse().getMessage()).b_4(android.R.string.yes, null).a().show();
            }

         }
      }, new f.a.m.c<Throwable>() {
         @Override
         public final void a(Throwable it) {
            // The loading indicator is hidden first on every path, so it never stays up after a
            // reply or failure.
            BaseRfidFragment.companion.hideLoading();
            Context it2 = QaqcFragment.this.p();
            if (it2 == null) {
               j_2.a();
               throw null;
            }

              new e.a.a.a.s.b(it2).b("Warning").a_4(R.drawable.ic_warning_icon_24dp).a_6(it.getMessage()).b_4(android.R.string.yes, null).a().show();
         }
      });
   }

   @SuppressLint({ "CheckResult" })
   private final void loadSingle() {
      BaseRfidFragment.companion.showLoading$default(BaseRfidFragment.companion,  null, 1, null);
      ApiFactory.ApiClient.getService().getQaqcItem(this.requestData).b(f.a.p.a.a()).a(f.a.j.b.a.a()).a(new f.a.m.c<QaqcSingleRespondModel>() {
         @Override
         public final void a( QaqcSingleRespondModel it) {
            BaseRfidFragment.companion.hideLoading();
            if (it.getResponse().getCode() == 200) {
               // The single result is appended as one row; a null result would be added as a row
               // the adapter shows as its header.
               getItems(QaqcFragment.this).add(it.getResults());
               QaqcFragment.getAdapter(QaqcFragment.this).d();
            } else {
               Context it2 = QaqcFragment.this.p();
               if (it2 == null) {
                  j_2.a();
                  throw null;
               }

                 new e.a.a.a.s.b(it2).b("Warning").a_4(R.drawable.ic_warning_icon_24dp).a_6(it.getResponse().getMessage()).b_4(android.R.string.yes, null).a().show();
            }

         }
      }, new f.a.m.c<Throwable>() {
         @Override
         public final void a(Throwable it) {
            BaseRfidFragment.companion.hideLoading();
            Context it2 = QaqcFragment.this.p();
            if (it2 == null) {
               j_2.a();
               throw null;
            }

              new e.a.a.a.s.b(it2).b("Warning").a_4(R.drawable.ic_warning_icon_24dp).a_6(it.getMessage()).b_4(android.R.string.yes, null).a().show();
         }
      });
   }

   public static final  QaqcAdapter getAdapter(QaqcFragment $this) {
      return  $this.adapter;
   }

   public static final  ArrayList getItems(QaqcFragment $this) {
      return  $this.items;
   }

   /**
    * Clears the view cache when the view is destroyed, so no stale views are kept.
    */
   @Override
   public void W() {
      super.W();
      this.setupView();
   }

   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      j_2.b(inflater, "inflater");
      // Enables this fragment's options menu, which the menu callback below then empties.
      this.g(true);
      CountLinenDeliveryBinding inflated = CountLinenDeliveryBinding.inflate(this.w());
      j_2.a(inflated, "FragmentCountLinenDelive\u2026g.inflate(layoutInflater)");
      this.binding = inflated;
      if (inflated == null) {
         // Unreachable once inflate returns; the check guards the field access.
         j_2.c("binding");
         throw null;
      }

      return inflated.c();
   }

   @Override
   public void a(Menu menu, MenuInflater inflater) {
      j_2.b(menu, "menu");
      j_2.b(inflater, "inflater");
      super.a(menu, inflater);
      // Removes every menu entry contributed by the activity or other fragments while this screen
      // shows.
      menu.clear();
   }

   @Override
   public void a(View view, Bundle savedInstanceState) {
      j_2.b(view, "view");
      super.a(view, savedInstanceState);
      this.k(false);
      CountLinenDeliveryBinding current = this.binding;
      if (current == null) {
         j_2.c("binding");
         throw null;
      }

      RecyclerView list = current.list;
      j_2.a(list, "binding.rcl");
      list.setLayoutManager(new LinearLayoutManager(this.i()));
      current = this.binding;
      if (current == null) {
         j_2.c("binding");
         throw null;
      }

      current.list.setHasFixedSize(true);
      current = this.binding;
      if (current == null) {
         j_2.c("binding");
         throw null;
      }

      list = current.list;
      j_2.a(list, "binding.rcl");
      list.setAdapter(this.adapter);
      // The adapter is given the list instance that the loaders later mutate in place, which is
      // why they only call a refresh afterwards.
      this.adapter.a(this.items);
      // The load starts only after the adapter is attached, so the first results always have
      // somewhere to go.
      if (!this.singleMode) {
         this.loadMultiple();
      } else {
         this.loadSingle();
      }

   }

   // Clears the cached view lookups.
   @Override
   public void setupView() {
      if ( this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
