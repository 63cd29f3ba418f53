package com.norbeto.reader.lc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;

import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.application.LCReader;
import com.norbeto.reader.lcreader.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.LinenCenterServer;
import backend.Store;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the back-end stand-in, the way a user meets it: settings
 * as the app stores them, LCReader started, MainActivity launched, the main looper run while the
 * network and the reader answer on their own threads.
 */
public final class AppRun {
    /**
     * One server for the whole JVM, started when AppRun is first used; start resets it for each
     * test.
     */
    public static final LinenCenterServer server = startServer();

    private static LinenCenterServer startServer() {
        try {
            return LinenCenterServer.start();
        } catch (IOException e) {
            // A static initializer cannot throw IOException, so it is wrapped.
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
        // The reset comes first, so the token issued below survives it.
        server.reset();
        newProcess();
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
            // Seconds since the epoch: an hour from now.
            prefs.setExpireIn(System.currentTimeMillis() / 1000 + 3600);
            prefs.setLoggedIn(true);
            prefs.setUserId((int) user.id);
            prefs.setEmail(user.email);
            prefs.setFname(user.firstName);
            prefs.setLname(user.lastName);
            prefs.setImagePath(user.image);
            ApiFactory.INSTANCE.setAuthToken(token);
        }
        // A sticky broadcast also reaches receivers registered later, when activities start.
        Intent network = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        network.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        context().sendStickyBroadcast(network);
        ((LCReader) context()).onCreate();
    }

    /**
     * What a new app process starts without, but the test JVM keeps from the test before: a
     * loading view left up (which makes MainActivity ignore Back), the FileProvider's roots.
     */
    private static void newProcess() {
        BaseRfidFragment.Companion.hideLoading();
        try {
            // FileProvider keeps its roots in a private static cache; clearing it makes them build
            // again from this application.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The controller of the activity launched last, which a turn of the device recreates. */
    private static ActivityController<? extends Activity> launched;

    /** Launches MainActivity; when it hands over to another activity, that one is launched. */
    public static Activity launch() {
        // Remembered so that rotate recreates this activity.
        Activity main = (launched = Robolectric.buildActivity(MainActivity.class).setup()).get();
        idle();
        // A finishing MainActivity has handed over, for instance to login.
        return main.isFinishing() ? follow(main) : main;
    }

    /** The device turned: the activity launched last is recreated with its saved state, as Android does. */
    public static Activity rotate() {
        Activity activity = launched.recreate().get();
        idle();
        return activity;
    }

    /** Once the activity finishes, the activity it started, launched. */
    public static Activity follow(Activity from) {
        waitFor("the next activity", from::isFinishing);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The followed activity becomes the one rotate recreates.
            Activity activity = (launched = Robolectric.buildActivity(type, next).setup()).get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logged in as admin at the main menu, the tile at this position tapped; the activity. */
    public static Activity openTile(int position) {
        start("admin");
        Activity main = launch();
        tapRow(main.findViewById(R.id.mainrcl), position);
        return main;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while other threads answer; at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, since other threads answer in real time.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                // The 20 ms sleeps give the io threads room between runs of the looper.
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
            // The file's path goes in the reader.tags property, one EPC a line.
            System.setProperty("reader.tags", file.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the activity's window, one a line, depth-first. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are GONE or INVISIBLE, with all they hold, give no text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead. With neither text nor hint, nothing is added.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? text.getHint().toString() : "";
            if (!shown.isEmpty()) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The fragment shown in the activity's container. */
    public static Fragment screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the view as a user does, a moment after what came before; then runs what is due. */
    public static void tap(View view) {
        // The looper clock moves 1.5 s first, so whatever is due by then runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        view.performClick();
        idle();
    }

    /**
     * Taps the option (action-bar or overflow item) with this id: its own listener, else the
     * screens'; android.R.id.home is the action bar's Up.
     */
    public static void option(Activity activity, int id) {
        // An item in the options menu runs its own action; other ids, such as Up, go through
        // clickMenuItem.
        if (shadowOf(activity).getOptionsMenu().findItem(id) != null) {
            shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
        } else {
            shadowOf(activity).clickMenuItem(id);
        }
        idle();
    }

    /** Scrolls the list to the row and taps it. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** The view of a list row, scrolled into sight and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Without the scroll and the idle, the holder would not be laid out and this would be
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view and everything in it, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the dialog shown last (an alert or a dialog fragment). */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown, the texts are empty.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Taps the view, or the nearest enclosing view that takes taps (a card around an icon). */
    public static void tapAround(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The first view of this type in the tree, depth-first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when nothing of the type is found.
        return null;
    }

    /**
     * Taps the option and opens at once the screen it puts up, running nothing else that is due:
     * a request the tap or that screen starts is still out, its reply not yet run.
     */
    public static void optionNow(Activity activity, int id) {
        shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
        ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
    }

    /** An address where nothing answers: the app's requests fail as with the network down. */
    public static final String NO_NETWORK = "http://127.0.0.1:1/api/v1/";

    /** The app's requests in flight: what it runs on Schedulers.io, here counted. */
    private static final AtomicInteger requests = new AtomicInteger();

    static {
        // Daemon threads, so they never keep the JVM running.
        ExecutorService threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "io");
            thread.setDaemon(true);
            return thread;
        });
        Scheduler io = Schedulers.from(task -> {
            // Counted as soon as handed over, before a thread picks it up, so answered never sees
            // zero while a task waits to start.
            requests.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Counted down in finally, so a failing request still counts as answered.
                    requests.decrementAndGet();
                }
            });
        });
        // Every use of Schedulers.io in the app runs through this counted scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    /**
     * Once every request the app sent is answered (its reply queued for the main looper, or
     * dropped with the screen that sent it), runs what is due: a reply that comes after the user
     * left its screen (sent without idling, then the device turned) reaches whatever still holds it.
     */
    public static void answered() {
        waitFor("the stand-in's answers", () -> requests.get() == 0);
        idle();
    }

    /**
     * Taps the option while the network is down, and turns the device before the request that
     * the option (or the screen it opens) sends fails; the screens that come back find the
     * network up. The activity after the turn, once every request is answered.
     */
    public static Activity turnWhileAsking(Activity activity, int option) {
        // Port 1 at this address refuses the request; the server's URL is back before the turn, so
        // the screens after it reach the server.
        ApiFactory.INSTANCE.setBaseUrl(NO_NETWORK);
        optionNow(activity, option);
        ApiFactory.INSTANCE.setBaseUrl(server.baseUrl());
        Activity turned = rotate();
        answered();
        return turned;
    }
}
