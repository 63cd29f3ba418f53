/*
 * Screen for giving a linen tag a new serial. A card tap starts an RFID inventory, and while the
 * static online flag is set the reader callback keeps the first tag EPC it sees in the shared
 * reserial. The save menu item sends that tag with the typed serial to the server. Reserial is the
 * state all handlers share: an empty tag id means no tag has been captured yet, and only the
 * refresh item and a successful save reset it. Every handler reaches its views through binding,
 * set in onCreateView.
 */
package com.norbeto.reader.lc.retag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.frame.FrameDispatcher;
import app.device.frame.model.InventoryTag;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.BaseRfidFragment;
import com.norbeto.reader.lc.binding2.ReSerialBinding;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.model.Reserial;
import com.norbeto.reader.lc.model.SingleLinen;
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ReSerialFragment extends BaseRfidFragment {
    public static final Companion Companion = new Companion();
    /**
     * Static, so one value is shared by every instance of this fragment; it is read and written
     * only through Companion, and while it is false the reader callback neither captures a tag nor
     * restarts the inventory.
     */
    private static boolean online;
    /**
     * Set in onCreateView and read by every click, menu and reader handler below.
     */
    private ReSerialBinding binding;
    /**
     * Holds the tag being given a new serial, starting with an empty tag id that every handler
     * reads as no tag captured. On reset it is replaced rather than edited, so handlers must read
     * the field each time instead of keeping a reference.
     */
    private Reserial reserial = new Reserial("");
    /**
     * Cleared on each resume through setupView; it may be null, which setupView allows for.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Without this the fragment is not asked to build the options menu, so the save and
        // refresh listeners below would never be attached.
        this.setHasOptionsMenu(true);
        binding = ReSerialBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The save and refresh items are looked up here, not inflated, so both must already be in
        // the menu when this runs.
        MenuItem saveBtn = menu.findItem(R.id.save);
        saveBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                MaterialAlertDialogBuilder dialog;
                String message;
                // The checks run in order: network first, then a captured tag and a non-empty
                // serial. Each failing check only picks a message, and the single dialog at the
                // end shows it. For example, a tag that has been read with an empty serial field
                // gives "RFID and Serial is required".
                if (getNetworkReceiver().isConnected()) {
                    EditText editText = binding.newserialText;
                    // The serial is read at the moment save is tapped and is sent as typed,
                    // without trimming.
                    final String serial = editText.getText().toString();
                    if (!Intrinsics.areEqual(reserial.getTagId(), "") && serial.length() > 0) {
                        // show the loading indicator with the companion's default argument
                        BaseRfidFragment.Companion.showLoading(0.3f);
                        // The request runs off the main thread and both handlers run on the main
                        // thread, so they may touch views; it is disposed with the view.
                        getDisposables().add(ApiFactory.INSTANCE.createApi().updateSerial(serial, reserial).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SingleLinen>() {
                                    @Override
                                    public final void accept(SingleLinen it) {
                                        BaseRfidFragment.Companion.hideLoading();
                                        // Success is judged by the code inside the response body.
                                        // Any other code shows the body's own message in an error
                                        // dialog, while failures of the call itself reach the
                                        // Throwable handler below.
                                        if (it.getResponse().getCode() == 200) {
                                            String title = getString(R.string.serial);
                                            String message = it.getResults().getName() + " has been renew serial";
                                            DialogFragment dialogFragment = new ResultDialogFragment2(title, message);
                                            FragmentActivity activity = ReSerialFragment.this.getActivity();
                                            FragmentManager manager;
                                            if (activity != null) {
                                                manager = activity.getSupportFragmentManager();
                                            } else {
                                                manager = null;
                                            }

                                            // The fragment manager is looked up from the activity
                                            // at the moment the reply arrives, not when save was
                                            // tapped.
                                            dialogFragment.show(manager, "Myfragemtn");
                                            // After a good save the form fields and reserial are
                                            // reset together, so the next scan can capture a fresh
                                            // tag, and a second tap on save fails the required
                                            // check instead of resending the old tag.
                                            binding.newserialText.setText("");
                                            TextView tagText = binding.newtagTextT;
                                            tagText.setText("");
                                            reserial = new Reserial("");
                                        } else {
                                            BaseRfidFragment.Companion.hideLoading();
                                            Context context = getContext();

                                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                            builder.setTitle("Error");
                                            builder.setIcon(R.drawable.ic_warning_icon_24dp);
                                            builder.setMessage(it.getResponse().getMessage());
                                            builder.setPositiveButton(android.R.string.yes, null).create().show();
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                        // Failures of the call itself end here, with the loading
                                        // indicator hidden before the error dialog appears.
                                        BaseRfidFragment.Companion.hideLoading();
                                        Context context = getContext();

                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                        builder.setTitle("Error");
                                        builder.setIcon(R.drawable.ic_warning_icon_24dp);
                                        builder.setMessage(it.getMessage());
                                        builder.setPositiveButton(android.R.string.yes, null).create().show();
                                    }
                                }));
                        // Returning false leaves the click unconsumed, so the platform's usual
                        // menu handling still runs; the outcome of the save is reported later by
                        // the handlers above.
                        return false;
                    } else {
                        Context context = getContext();

                        dialog = new MaterialAlertDialogBuilder(context).setTitle("Error").setIcon(R.drawable.ic_warning_icon_24dp);
                        message = "RFID and Serial is required";
                    }
                } else {
                    Context context = getContext();

                    dialog = new MaterialAlertDialogBuilder(context).setTitle("Error").setIcon(R.drawable.ic_warning_icon_24dp);
                    message = "No internet";
                }

                dialog.setMessage(message).setPositiveButton(android.R.string.yes, null).create().show();

                return false;
            }
        });
        MenuItem refreshBtn = menu.findItem(R.id.refresh);
        refreshBtn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // Refresh discards any captured tag and typed serial, so the next card tap starts
                // from an empty capture.
                reserial = new Reserial("");
                TextView tagText = binding.newtagTextT;
                tagText.setText("");
                binding.newserialText.setText("");
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Text frames carry tag reads and only record the EPC. Binary frames decide on the UI
        // thread whether to show the captured tag or read again.
        this.setRfidCallback(new FrameDispatcher() {
            @Override
            protected void emitBinaryFrame(InventoryTag.BinaryFrame binaryFrame) {
                // Frames can arrive after the fragment has left its activity; getActivity is then
                // null and the frame is dropped.
                Activity activity = ReSerialFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Once a tag is held, its EPC is shown and the scan controls return to
                            // their idle look. With no tag yet and online set, another inventory
                            // starts with the same power, so scanning repeats until a tag is
                            // captured or online is cleared. For example, online true with an
                            // empty tag id calls startInventory again.
                            if (!Intrinsics.areEqual(reserial.getTagId(), "")) {
                                TextView tagText = binding.newtagTextT;
                                tagText.setText(reserial.getTagId());
                                ImageView imageView = binding.imageView;
                                Context context = ReSerialFragment.this.getContext();
                                // getDrawable needs a Context; when the fragment is detached the
                                // image is cleared instead.
                                imageView.setImageDrawable(context != null
                                        ? context.getDrawable(R.drawable.ic_search_black_24dp) : null);
                                ProgressBar progress = binding.btnScanProgess;
                                progress.setVisibility(View.GONE);
                                TextView scanText = binding.txtScan;
                                scanText.setText(ReSerialFragment.this.getString(R.string.scan));
                            } else if (ReSerialFragment.Companion.isOnline()) {
                                BaseRfidFragment.Companion.getRfidHelper().startInventory((byte) -1, ReSerialFragment.this.getPower());
                            }

                        }
                    });
                }
            }

            @Override
            protected void emitTextFrame(final InventoryTag tag) {
                // Only the first EPC is kept: once the tag id is non-empty, later reads are
                // ignored until a reset, so reading tags A then B leaves A. The field is written
                // directly rather than posted to the UI thread, and the screen shows it on the
                // next binary frame.
                if (Intrinsics.areEqual(reserial.getTagId(), "") && ReSerialFragment.Companion.isOnline()) {
                    reserial.setTagId(tag.strEPC);
                }
            }
        });
        // Registered after the view exists, because the callback writes into the views held by
        // binding.
        BaseRfidFragment.Companion.getRfidHelper().registerObserver(this.getRfidCallback());

        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ProgressBar progress = binding.btnScanProgess;
                boolean scanning;
                // A visible progress bar is taken to mean a scan is running.
                if (progress.getVisibility() == View.VISIBLE) {
                    scanning = true;
                } else {
                    scanning = false;
                }

                // Tapping while idle switches the card to its stop look and starts a read; tapping
                // while scanning restores the idle icon, hides the progress bar and resets the
                // label.
                if (!scanning) {
                    progress = binding.btnScanProgess;
                    progress.setVisibility(View.VISIBLE);
                    TextView scanText = binding.txtScan;
                    scanText.setText(getString(R.string.stop));
                    ImageView imageView = binding.imageView;
                    Context context = getContext();
                    imageView.setImageDrawable(context != null
                            ? context.getDrawable(R.drawable.ic_stop_black_24dp) : null);
                    // Starts a read; results come back through the frame callback above, registered
                    // again because the retag page shares the helper.
                    BaseRfidFragment.Companion.getRfidHelper().registerObserver(getRfidCallback());
                    BaseRfidFragment.Companion.getRfidHelper().startInventory((byte) -1, getPower());

                } else {
                    ImageView imageView = binding.imageView;
                    Context context = getContext();
                    imageView.setImageDrawable(context != null
                            ? context.getDrawable(R.drawable.ic_search_black_24dp) : null);
                    progress = binding.btnScanProgess;
                    progress.setVisibility(View.GONE);
                    TextView scanText = binding.txtScan;
                    scanText.setText(getString(R.string.scan));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the view cache is emptied each time the
        // screen comes back.
        this.setupView();
    }

    // clears the cached view lookups
    @Override
    public void setupView() {
        // A null cache is skipped rather than created.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Holder for the static online flag; the private constructor leaves the Companion field as its
     * only instance.
     */
    public static final class Companion {
        /**
         * Reads the static field, so every fragment instance sees the same value.
         */
        public final boolean isOnline() {
            return online;
        }

        // Static, since Kotlin resolves ReSerialFragment.Companion to this class, not the field.
        public static void setOnline(boolean value) {
            ReSerialFragment.online = value;
        }

        private Companion() {}
    }
}
