/*
 * Shows QA/QC results for one request in a list, asking the server either for a full result list
 * or for a single result. The fragment owns one adapter and one backing list. onViewCreated
 * attaches the adapter to the list and starts one of the two load methods, chosen by singleMode.
 * On a 200 response the load method appends rows and redraws the list; any other code, or a failed
 * request, shows the message in a warning dialog. requestData and singleMode must be read from the
 * arguments in onCreate before the view is created, because the load methods use requestData.
 */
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

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.BaseRfidFragment;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.binding2.CountLinenDeliveryBinding;
import com.norbeto.reader.lc.model.QaqaRespondItem;
import com.norbeto.reader.lc.model.QaqcRequestModel;
import com.norbeto.reader.lc.model.QaqcRespondModel;
import com.norbeto.reader.lc.model.QaqcSingleRespondModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows QA/QC results fetched for one request, either as a list or as a single item depending on
 * singleMode. Both are kept in the fragment's arguments, so a fragment the system recreates has
 * them too.
 */
public final class QaqcFragment extends BaseRfidFragment {
   /**
    * Created once per fragment instance and reattached to each new view in onViewCreated.
    */
   private final QaqcAdapter adapter;
   /**
    * The list handed to the adapter. The load methods only append to it, then ask the adapter to
    * redraw.
    */
   private final ArrayList<QaqaRespondItem> items;
   /**
    * Read from the arguments in onCreate and sent unchanged as the body of either request.
    */
   private QaqcRequestModel requestData;
   private boolean singleMode;
   /**
    * Cleared by setupView, which checks for null first.
    */
   private HashMap viewCache;
   /**
    * Set in onCreateView and read in onViewCreated; before onCreateView runs it is null.
    */
   private CountLinenDeliveryBinding binding;

   /**
    * The system uses this constructor when it recreates the fragment, so the adapter and list must
    * exist without any arguments.
    */
   public QaqcFragment() {
      super();
      this.adapter = new QaqcAdapter();
      this.items = new ArrayList<>();
   }

   public QaqcFragment(QaqcRequestModel data, boolean singleMode) {
      this();
      Intrinsics.checkNotNullParameter(data, "data");
      Bundle arguments = new Bundle();
      // The keys "data" and "singleMode" must match the ones onCreate reads back.
      arguments.putParcelable("data", data);
      arguments.putBoolean("singleMode", singleMode);
      this.setArguments(arguments);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // requireArguments throws if no arguments were set, so a fragment made only with the
      // no-argument constructor fails here.
      this.requestData = this.requireArguments().getParcelable("data");
      this.singleMode = this.requireArguments().getBoolean("singleMode");
   }

   // Default-argument constructor: bit 2 of the mask means singleMode was omitted.
   public QaqcFragment(QaqcRequestModel data, boolean singleMode, int mask, DefaultConstructorMarker marker) {
      // With a mask of 2 or 3 the 2 bit is set and singleMode becomes false; with a mask of 0 or 1
      // the passed value is kept.
      this(data, (mask & 2) != 0 ? false : singleMode);
   }

   /**
    * The subscription is disposed with the view, so the callbacks only run while the fragment is
    * attached.
    */
   @SuppressLint({ "CheckResult" })
   private final void loadMultiple() {
      BaseRfidFragment.Companion.showLoading(0.3f);
      // The request runs on an IO thread and both callbacks run on the main thread, because they
      // change the adapter and open dialogs.
      this.getDisposables().add(ApiFactory.INSTANCE.createApi().submitMultiplePackQaqc(this.requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QaqcRespondModel>() {
         @Override
         public final void accept( QaqcRespondModel it) {
            // The loading indicator is hidden first in every callback, so it clears on a 200
            // response, on any other code, and on failure alike.
            BaseRfidFragment.Companion.hideLoading();
            // Only code 200 counts as success. Any other code leaves the list unchanged and shows
            // the server's message instead.
            if (it.getResponse().getCode() == 200) {
               getItems(QaqcFragment.this).addAll(it.getResults());
               QaqcFragment.getAdapter(QaqcFragment.this).notifyDataSetChanged();
            } else {
               // The dialog needs a Context. If the fragment has none when the callback runs, a
               // NullPointerException is thrown here instead.
               Context context = QaqcFragment.this.getContext();
               if (context == null) {
                  throw new NullPointerException();
               }

                 new MaterialAlertDialogBuilder(context).setTitle("Warning").setIcon(R.drawable.ic_warning_icon_24dp).setMessage(it.getResponse().getMessage()).setPositiveButton(android.R.string.yes, null).create().show();
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            // Covers failures of the request itself; the throwable's own message becomes the
            // dialog text.
            BaseRfidFragment.Companion.hideLoading();
            Context context = QaqcFragment.this.getContext();
            if (context == null) {
               throw new NullPointerException();
            }

              new MaterialAlertDialogBuilder(context).setTitle("Warning").setIcon(R.drawable.ic_warning_icon_24dp).setMessage(it.getMessage()).setPositiveButton(android.R.string.yes, null).create().show();
         }
      }));
   }

   @SuppressLint({ "CheckResult" })
   private final void loadSingle() {
      // Same flow as loadMultiple, except the response carries one result, which is appended as a
      // single row.
      BaseRfidFragment.Companion.showLoading(0.3f);
      this.getDisposables().add(ApiFactory.INSTANCE.createApi().submitSinglePackQaqc(this.requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QaqcSingleRespondModel>() {
         @Override
         public final void accept( QaqcSingleRespondModel it) {
            BaseRfidFragment.Companion.hideLoading();
            if (it.getResponse().getCode() == 200) {
               // The single result is added as one row; addAll in loadMultiple appends a whole
               // list.
               getItems(QaqcFragment.this).add(it.getResults());
               QaqcFragment.getAdapter(QaqcFragment.this).notifyDataSetChanged();
            } else {
               Context context = QaqcFragment.this.getContext();
               if (context == null) {
                  throw new NullPointerException();
               }

                 new MaterialAlertDialogBuilder(context).setTitle("Warning").setIcon(R.drawable.ic_warning_icon_24dp).setMessage(it.getResponse().getMessage()).setPositiveButton(android.R.string.yes, null).create().show();
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            BaseRfidFragment.Companion.hideLoading();
            Context context = QaqcFragment.this.getContext();
            if (context == null) {
               throw new NullPointerException();
            }

              new MaterialAlertDialogBuilder(context).setTitle("Warning").setIcon(R.drawable.ic_warning_icon_24dp).setMessage(it.getMessage()).setPositiveButton(android.R.string.yes, null).create().show();
         }
      }));
   }

   /**
    * Static accessor that the anonymous consumers in the load methods use to reach this fragment's
    * adapter.
    */
   public static final  QaqcAdapter getAdapter(QaqcFragment $this) {
      return  $this.adapter;
   }

   /**
    * Returns the raw list so the consumers can append response items without a cast.
    */
   public static final  ArrayList getItems(QaqcFragment $this) {
      return  $this.items;
   }

   /**
    * Clears the view cache when the fragment resumes, so no stale views are kept.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.setupView();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Needed so onCreateOptionsMenu is called for this fragment.
      this.setHasOptionsMenu(true);
      // The binding is inflated without a parent, and its root becomes the fragment's view.
      CountLinenDeliveryBinding inflated = CountLinenDeliveryBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "FragmentCountLinenDelive\u2026g.inflate(layoutInflater)");
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      return inflated.getRoot();
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateOptionsMenu(menu, inflater);
      // Clearing after super removes whatever super added too, so no options are shown while this
      // fragment is visible.
      menu.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setRetainInstance(false);
      CountLinenDeliveryBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      RecyclerView list = current.rcl;
      Intrinsics.checkNotNullExpressionValue(list, "binding.rcl");
      // A LinearLayoutManager defaults to vertical, so rows stack top to bottom.
      list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Tells RecyclerView that content changes do not change its own size, so it can skip a
      // relayout of itself on updates.
      current.rcl.setHasFixedSize(true);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      list = current.rcl;
      Intrinsics.checkNotNullExpressionValue(list, "binding.rcl");
      list.setAdapter(this.adapter);
      // The list is submitted before loading starts, so the rows appended by the load callbacks
      // land in the list the adapter already holds.
      this.adapter.submitList(this.items);
      // singleMode false requests the full result list; true requests the single result.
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
