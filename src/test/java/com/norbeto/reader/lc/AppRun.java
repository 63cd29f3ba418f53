package com.norbeto.reader.lc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.application.LCReader;
import com.norbeto.reader.lcreader.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.LinenCenterServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the back-end stand-in, the way a user meets it: settings
 * as the app stores them, LCReader started, MainActivity launched, the main looper run while the
 * network and the reader answer on their own threads.
 */
public final class AppRun {
    public static final LinenCenterServer server = startServer();

    private static LinenCenterServer startServer() {
        try {
            return LinenCenterServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppRun() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A fresh store; the app's settings point at the stand-in; with a user, the settings that
     * login stores for that user (token issued by the stand-in). Then the app starts again with
     * these settings, and Android's sticky connectivity broadcast says the network is up.
     */
    public static void start(String username) {
        server.reset();
        UserPrefs prefs = new UserPrefs(context());
        prefs.setBaseUrl(server.baseUrl());
        // A new process reads these settings when ApiFactory is first used; the test JVM keeps
        // ApiFactory between runs, so they are handed to it here.
        MainActivity.Companion.setPrefsUtil(prefs);
        ApiFactory.INSTANCE.setBaseUrl(server.baseUrl());
        if (username != null) {
            Store.User user = server.store.userByName(username);
            String token = server.issueToken(user);
            prefs.setHeader(token);
            prefs.setExpireIn(System.currentTimeMillis() / 1000 + 3600);
            prefs.setLoggedIn(true);
            prefs.setUserId((int) user.id);
            prefs.setEmail(user.email);
            prefs.setFname(user.firstName);
            prefs.setLname(user.lastName);
            prefs.setImagePath(user.image);
            ApiFactory.INSTANCE.setAuthToken(token);
        }
        Intent network = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        network.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        context().sendStickyBroadcast(network);
        ((LCReader) context()).onCreate();
    }

    /** Launches MainActivity; when it hands over to another activity, that one is launched. */
    public static Activity launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        if (next != null && main.get().isFinishing()) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                idle();
                return activity;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return main.get();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while other threads answer; at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts these tags (hex EPCs) in the reader's field. */
    public static void tagsInField(String... epcs) {
        try {
            Path file = Files.createTempFile("tags", ".txt");
            Files.write(file, Arrays.asList(epcs));
            System.setProperty("reader.tags", file.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the activity's window, one a line, depth-first. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? text.getHint().toString() : "";
            if (!shown.isEmpty()) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
