/*
 * Drives the app's account screens end to end under Robolectric: login, forgotten password, server
 * URL change, settings, profile, reader power and the daily token refresh. Each test starts the
 * app through AppRun, with a user name or with null, and then taps and types into real views while
 * waiting for the test server's answers. AppRun.server holds the users, tokens and PIN codes that
 * the assertions check. Several tests turn the device while an answer is in flight, using
 * tapAndLetAnswerWait to hold that answer until after the turn. Tests that rely on WorkManager
 * rebind it to the current application first, through startWorkManager.
 */
package com.norbeto.reader.lc;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.application.LCReader;
import com.norbeto.reader.lc.application.RefreshHeaderToken;
import com.norbeto.reader.lc.menu.MainMenuFragment;
import com.norbeto.reader.lc.profile.ProfileFragment;
import com.norbeto.reader.lc.setting.PowerFragment;
import com.norbeto.reader.lc.setting.SettingsFragment;
import com.norbeto.reader.lcreader.ui.login.ChangePasswordFragment;
import com.norbeto.reader.lcreader.ui.login.ChangeUrlFragment;
import com.norbeto.reader.lcreader.ui.login.ConfirmCodeFragment;
import com.norbeto.reader.lcreader.ui.login.ConfirmPinFragment;
import com.norbeto.reader.lcreader.ui.login.ForgotPasswordFragment;
import com.norbeto.reader.lcreader.ui.login.LoginActivity;
import com.norbeto.reader.lcreader.ui.login.LoginFragment;
import com.norbeto.reader.lcreader.ui.login.SavePasswordFragment;
import com.norbeto.reader.lcreader.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountTest {
    @Test
    public void startSchedulesRefreshAndSendsAnExpiredSessionToLogin() {
        // WorkManager is rebound before the app starts, so the refresh work the app enqueues is
        // recorded where refreshWork looks for it.
        startWorkManager();
        AppRun.start("admin");
        AppRun.waitFor("the refresh work enqueued", () -> refreshWork() == WorkInfo.State.ENQUEUED);
        assertTrue(AppRun.screen(AppRun.launch()) instanceof MainMenuFragment);

        // expireIn is in seconds, like currentTimeMillis / 1000, so this puts the expiry one
        // minute in the past. Running the application's onCreate again then finds an expired
        // session: it shows a toast, clears the login state, and the next launch opens
        // LoginActivity.
        new UserPrefs(AppRun.context()).setExpireIn(System.currentTimeMillis() / 1000 - 60);
        ((LCReader) AppRun.context()).onCreate();
        assertEquals("Token Expire, Please Login", ShadowToast.getTextOfLatestToast());
        assertFalse(new UserPrefs(AppRun.context()).isLoggedIn());
        assertTrue(AppRun.launch() instanceof LoginActivity);
    }

    @Test
    public void logInShowsMainMenu() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        Activity main = logIn(login, "admin", "admin123");
        assertTrue(AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(AppRun.texts(main), AppRun.texts(main).contains("Register Linen"));
        UserPrefs prefs = new UserPrefs(main);
        assertTrue(prefs.isLoggedIn());
        assertEquals(1, prefs.getUserId());
        assertEquals("Ann", prefs.getFname());
        // The stored header must be a token that the server maps back to the admin user, not just
        // any non-empty value.
        assertEquals(AppRun.server.store.userByName("admin"), AppRun.server.userOfToken(prefs.getHeader()));
    }

    @Test
    public void loginRefusalsShowTheServersMessage() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        // Empty fields are sent as they are, and refused by the server.
        submitLogin(login, "", "");
        AppRun.waitFor("the refusal", () -> AppRun.texts(login).contains("Invalid username or password"));
        // Moving the main looper 5 seconds ahead lets the first refusal message go away, so the
        // next wait can see it gone; without this, the second refusal check could pass on the
        // first message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppRun.waitFor("the message gone", () -> !AppRun.texts(login).contains("Invalid username or password"));
        submitLogin(login, "admin", "admin321");
        AppRun.waitFor("the refusal", () -> AppRun.texts(login).contains("Invalid username or password"));
        // A refused login keeps the login activity open and stores no session.
        assertFalse(login.isFinishing());
        assertFalse(new UserPrefs(login).isLoggedIn());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        AppRun.tap(login.findViewById(R.id.txtforgotpass));
        View email = screen(login, ForgotPasswordFragment.class);
        type(email, R.id.emailtxt, "staff@linen.test");
        AppRun.tap(email.findViewById(R.id.btn_login));
        AppRun.waitFor("the code screen", () -> loginScreen(login) instanceof ConfirmCodeFragment);
        // The code the server issued for this email is read straight from its store.
        String code = AppRun.server.store.pinCodes.get("staff@linen.test");
        View confirm = screen(login, ConfirmCodeFragment.class);
        // The wrong code is always different from the real one: 654321 when the issued code is
        // 123456, and 123456 otherwise.
        type(confirm, R.id.code, code.equals("123456") ? "654321" : "123456");
        AppRun.tap(confirm.findViewById(R.id.btn_login));
        AppRun.waitFor("the wrong code refused", () -> AppRun.texts(login).contains("Incorrect PIN code"));
        type(confirm, R.id.code, code);
        AppRun.tap(confirm.findViewById(R.id.btn_login));
        AppRun.waitFor("the new password screen", () -> loginScreen(login) instanceof SavePasswordFragment);
        View save = screen(login, SavePasswordFragment.class);
        type(save, R.id.password, "fresh456");
        type(save, R.id.confirm_passwordtxt, "fresh456");
        AppRun.tap(save.findViewById(R.id.btn_login));
        AppRun.waitFor("back at login", () -> loginScreen(login) instanceof LoginFragment);
        // After the new password is saved, the login form is the only fragment left, so none of
        // the reset screens stay behind on the back stack.
        assertEquals(1, ((FragmentActivity) login).getSupportFragmentManager().getFragments().size());
        assertTrue(AppRun.screen(logIn(login, "staff", "fresh456")) instanceof MainMenuFragment);
    }

    /**
     * The device turned while the login's answer is on the way, then while the user's details are:
     * both are dropped with the screen, and the user logs in again.
     */
    @Test
    public void loginLeftByATurnOfTheDeviceIsSentAgain() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        // The first login's answer is held while the device turns, so it arrives for a screen that
        // no longer exists; the form is then typed and sent again on the new activity.
        tapAndLetAnswerWait(typed(login, LoginFragment.class, "admin", "admin123").findViewById(R.id.btn_login));
        login = AppRun.rotate();
        tapAndLetAnswerWait(typed(login, LoginFragment.class, "admin", "admin123").findViewById(R.id.btn_login));
        // The login's answer is taken while the user's details wait at the stand-in.
        synchronized (AppRun.server) {
            // idle runs the login's answer, which sends the request for the user's details. The
            // lock keeps that request unanswered until the second turn has happened.
            AppRun.idle();
            login = AppRun.rotate();
        }
        // Neither dropped answer moves the screen on: the login form is still showing, and the
        // next login stores user id 1.
        assertTrue(loginScreen(login) instanceof LoginFragment);
        assertFalse(login.isFinishing());
        Activity main = logIn(login, "admin", "admin123");
        assertTrue(AppRun.screen(main) instanceof MainMenuFragment);
        assertEquals(1, new UserPrefs(main).getUserId());
    }

    /**
     * The device turned on each screen of a forgotten password, and while each of its requests is
     * answered: every screen comes back with its email, and the user carries on to the end.
     */
    @Test
    public void forgotPasswordSurvivesTurnsOfTheDevice() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        AppRun.tap(login.findViewById(R.id.txtforgotpass));
        // As with the login, the first send's answer is held and lost with the turn, and the email
        // is typed again on the turned activity before a send that goes through.
        tapAndLetAnswerWait(typed(login, ForgotPasswordFragment.class, "staff@linen.test").findViewById(R.id.btn_login));
        Activity turned = AppRun.rotate();
        AppRun.tap(typed(turned, ForgotPasswordFragment.class, "staff@linen.test").findViewById(R.id.btn_login));
        waitForScreen(turned, ConfirmCodeFragment.class);

        // Turning the device on the code screen must keep ConfirmCodeFragment showing; typed
        // asserts the screen type before it types.
        turned = AppRun.rotate();
        String code = AppRun.server.store.pinCodes.get("staff@linen.test");
        tapAndLetAnswerWait(typed(turned, ConfirmCodeFragment.class, code).findViewById(R.id.btn_login));
        turned = AppRun.rotate();
        AppRun.tap(typed(turned, ConfirmCodeFragment.class, code).findViewById(R.id.btn_login));
        waitForScreen(turned, SavePasswordFragment.class);

        turned = AppRun.rotate();
        tapAndLetAnswerWait(typed(turned, SavePasswordFragment.class, "fresh456", "fresh456").findViewById(R.id.btn_login));
        turned = AppRun.rotate();
        AppRun.tap(typed(turned, SavePasswordFragment.class, "fresh456", "fresh456").findViewById(R.id.btn_login));
        waitForScreen(turned, LoginFragment.class);
        assertTrue(AppRun.screen(logIn(turned, "staff", "fresh456")) instanceof MainMenuFragment);
    }

    @Test
    public void serverUrlChangesFromLoginAndFromProfile() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        // This is the same server reached under another host name, so the new URL differs in text
        // but still gets answers.
        String other = AppRun.server.baseUrl().replace("127.0.0.1", "localhost");
        // Thirteen quick taps on the version text open the PIN screen, and turning the device
        // right after checks that the screen survives being recreated.
        tapQuickly(login.findViewById(R.id.txtverion), 13);
        login = AppRun.rotate();
        enterPin(screen(login, ConfirmPinFragment.class));
        View url = screen(login, ChangeUrlFragment.class);
        setUrl(url, other);
        assertTrue(loginScreen(login) instanceof LoginFragment);
        // Saving the URL goes back to login with only the login fragment left.
        assertEquals(1, ((FragmentActivity) login).getSupportFragmentManager().getFragments().size());
        assertEquals(other, new UserPrefs(login).getBaseUrl());
        Activity main = logIn(login, "admin", "admin123");

        AppRun.option(main, R.id.setting);
        AppRun.tapRow(main.findViewById(R.id.settinglist), 0);
        // In the profile, the scanby view leads to the same PIN and URL screens as the version
        // text on login.
        tapQuickly(screen(main, ProfileFragment.class).findViewById(R.id.scanby), 13);
        main = AppRun.rotate();
        enterPin(screen(main, ConfirmPinFragment.class));
        url = screen(main, ChangeUrlFragment.class);
        // The URL screen opens showing the URL saved from login; setting it back to the server's
        // own address must update both the prefs and ApiFactory.
        assertEquals(other, AppRun.find(url, TextInputEditText.class).getText().toString());
        setUrl(url, AppRun.server.baseUrl());
        assertTrue(AppRun.screen(main) instanceof MainMenuFragment);
        assertEquals(AppRun.server.baseUrl(), new UserPrefs(main).getBaseUrl());
        assertEquals(AppRun.server.baseUrl(), ApiFactory.INSTANCE.getBaseUrl());
        // Logging out and back in checks that requests still reach the server at the restored
        // address.
        assertTrue(AppRun.screen(logIn(logOut(main), "admin", "admin123")) instanceof MainMenuFragment);
    }

    @Test
    public void changeUrlKeepsWrongPinsAndUrlsOut() {
        AppRun.start(null);
        Activity login = AppRun.launch();
        tapQuickly(login.findViewById(R.id.txtverion), 13);
        View pin = screen(login, ConfirmPinFragment.class);
        // 123456 is refused, so the PIN screen stays; enterPin then types the PIN that is
        // accepted.
        type(pin, R.id.et_otp, "123456");
        AppRun.tap(pin.findViewById(R.id.confirm_code_button));
        assertTrue(loginScreen(login) instanceof ConfirmPinFragment);
        enterPin(pin);
        View url = screen(login, ChangeUrlFragment.class);
        // Each bad URL shows its own message and nothing is saved. The cases are a scheme other
        // than http, a URL of 11 characters (15 or fewer) and one without a closing slash.
        setUrl(url, "ftp://127.0.0.1/api/");
        assertTrue(AppRun.texts(url), AppRun.texts(url).contains("Invalid URL"));
        setUrl(url, "http://a.b/");
        assertTrue(AppRun.texts(url), AppRun.texts(url).contains("more than 15"));
        setUrl(url, "http://127.0.0.1:8080/api");
        assertTrue(AppRun.texts(url), AppRun.texts(url).contains("slash"));
        assertEquals(AppRun.server.baseUrl(), new UserPrefs(login).getBaseUrl());
    }

    @Test
    public void settingsRowsOpenProfilePowerAndLogout() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        AppRun.option(main, R.id.setting);
        RecyclerView rows = main.findViewById(R.id.settinglist);
        // The row texts, one per line in list order: row 0 is Profile, row 1 Reader Power and row
        // 2 Logout, which are the indices tapRow uses here and in logOut.
        assertEquals("Profile\nReader Power\nLogout\n", AppRun.texts(rows));
        AppRun.tapRow(rows, 0);
        assertTrue(AppRun.screen(main) instanceof ProfileFragment);
        // One back press from Profile returns to settings so row 1 can be tapped; two back presses
        // from Power go past settings to the main menu.
        main.onBackPressed();
        AppRun.idle();
        AppRun.tapRow(rows, 1);
        assertTrue(AppRun.screen(main) instanceof PowerFragment);
        main.onBackPressed();
        main.onBackPressed();
        AppRun.idle();
        assertTrue(AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(logOut(main) instanceof LoginActivity);
        assertFalse(new UserPrefs(main).isLoggedIn());
    }

    @Test
    public void profileShowsTheUserAndChangesThePassword() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        AppRun.option(main, R.id.setting);
        AppRun.tapRow(main.findViewById(R.id.settinglist), 0);
        View profile = screen(main, ProfileFragment.class);
        // The name and email come from the admin user's record on the server.
        assertTrue(AppRun.texts(profile), AppRun.texts(profile).contains("Ann Admin\nadmin@linen.test"));
        AppRun.tap(profile.findViewById(R.id.btn_changePW));
        View change = screen(main, ChangePasswordFragment.class);
        type(change, R.id.current, "nope");
        type(change, R.id.newpw, "brand789");
        type(change, R.id.confirmpw, "brand789");
        AppRun.tap(change.findViewById(R.id.save));
        AppRun.waitFor("the refusal", () -> AppRun.dialogTexts().contains("Current password is incorrect"));
        type(change, R.id.current, "admin123");
        AppRun.tap(change.findViewById(R.id.save));
        AppRun.waitFor("the change", () -> AppRun.dialogTexts().contains("Password has been changed"));
        // The server's store shows that the change took effect, not only the dialog.
        assertEquals("brand789", AppRun.server.store.userByName("admin").password);

        // The device turned while the next change is answered: the user makes one more.
        type(change, R.id.current, "brand789");
        type(change, R.id.newpw, "again321");
        type(change, R.id.confirmpw, "again321");
        // This change's answer is held while the device turns. The next change uses again321 as
        // the current password, so it succeeds only if the server applied the held change.
        tapAndLetAnswerWait(change.findViewById(R.id.save));
        change = screen(AppRun.rotate(), ChangePasswordFragment.class);
        type(change, R.id.current, "again321");
        type(change, R.id.newpw, "last654");
        type(change, R.id.confirmpw, "last654");
        AppRun.tap(change.findViewById(R.id.save));
        AppRun.waitFor("the last change", () -> AppRun.server.store.userByName("admin").password.equals("last654"));
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Password has been changed"));
    }

    @Test
    public void readerPowerSlidersAreSavedAndShownAgain() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        AppRun.option(main, R.id.setting);
        RecyclerView rows = main.findViewById(R.id.settinglist);
        AppRun.tapRow(rows, 1);
        List<Slider> sliders = sliders(screen(main, PowerFragment.class));
        // Nine sliders start at 30 and are set to 1 through 9, so each saved value can be told
        // apart by its position.
        assertEquals(9, sliders.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(30f, sliders.get(i).getValue(), 0f);
            sliders.get(i).setValue(i + 1);
        }
        // Saving goes back to the settings list.
        AppRun.tap(AppRun.find(screen(main, PowerFragment.class), MaterialButton.class));
        assertTrue(AppRun.screen(main) instanceof SettingsFragment);
        UserPrefs prefs = new UserPrefs(main);
        // In the order of the screen's labels.
        float[] saved = {prefs.getRegPower(), prefs.getRejectPower(), prefs.getRetagPower(), prefs.getDInPower(),
                prefs.getDOutPower(), prefs.getPackingPower(), prefs.getCountStockPower(), prefs.getQaqcPower(), prefs.getDriverRfid()};
        AppRun.tapRow(rows, 1);
        sliders = sliders(screen(main, PowerFragment.class));
        for (int i = 0; i < 9; i++) {
            // Slider i must hold i + 1 both in the prefs and on the reopened screen, so two powers
            // that were swapped would fail here.
            assertEquals(i + 1, saved[i], 0f);
            assertEquals(i + 1, sliders.get(i).getValue(), 0f);
        }
    }

    /**
     * WorkManager starts the refresh once its network constraint holds: Robolectric's default
     * network is connected but not validated, which WorkManager 2.7 requires from API 26; here
     * the network is validated as on a device with internet, and WorkManager's own scheduler
     * (GreedyScheduler) runs the work.
     */
    @Test
    public void dailyRefreshStoresANewTokenThatIsUsed() {
        ConnectivityManager network = AppRun.context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The validated capabilities are attached to the active network before WorkManager starts,
        // so its constraint trackers see them from the first check.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        startWorkManager();
        AppRun.start("admin");
        String old = new UserPrefs(AppRun.context()).getHeader();
        // The token in ApiFactory changes only once the refresh has run, so this waits for the
        // work; the prefs and the server must then agree on the new token.
        AppRun.waitFor("the refreshed token", () -> !old.equals(ApiFactory.INSTANCE.getAuthToken()));
        String token = new UserPrefs(AppRun.context()).getHeader();
        assertEquals(AppRun.server.store.userByName("admin"), AppRun.server.userOfToken(token));
        assertEquals(token, ApiFactory.INSTANCE.getAuthToken());
        // The new expiry, in seconds, must lie after the current second.
        assertTrue(new UserPrefs(AppRun.context()).getExpireIn() > System.currentTimeMillis() / 1000);
        // Work that repeats returns to ENQUEUED after each run, which marks this run as done.
        AppRun.waitFor("the work done for this period", () -> refreshWork() == WorkInfo.State.ENQUEUED);
    }

    /**
     * WorkManager is started once a process, by InitializationProvider through androidx.startup's
     * static AppInitializer; Robolectric keeps statics from test to test, so after the first test
     * WorkManager and its constraint trackers stay bound to that test's application. Here they are
     * started for this test's application, with the default configuration, as in a new process.
     */
    private static void startWorkManager() {
        // Clearing the trackers' singleton makes them be built again for this application's
        // context.
        Trackers.setInstance(null);
        Configuration configuration = new Configuration.Builder().build();
        // setDelegate replaces the process-wide instance that WorkManager.getInstance returns.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(AppRun.context(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    private static WorkInfo.State refreshWork() {
        try {
            List<WorkInfo> work = WorkManager.getInstance(AppRun.context())
                    .getWorkInfosForUniqueWork(RefreshHeaderToken.class.getName()).get();
            // null means no work of that name was enqueued; only the first entry's state is read.
            return work.isEmpty() ? null : work.get(0).getState();
        } catch (Exception e) {
            // get() can throw on interruption or on failure, and either one fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view as a user does, and once the screen has done its part, waits (the main looper
     * not run) until the stand-in's answer is queued there: an answer that a turn of the device now
     * leaves on its way. The stand-in answers each call under its lock, held here meanwhile.
     */
    private static void tapAndLetAnswerWait(View view) {
        // While the lock is held the server cannot answer, so idle runs only the app's side of the
        // tap.
        synchronized (AppRun.server) {
            view.performClick();
            AppRun.idle();
        }
        // Polls every 20 ms for up to 15 s until the main looper has a task queued, meaning the
        // answer; the sleep gives the server's thread time to post it.
        long end = System.currentTimeMillis() + 15_000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for the answer");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void submitLogin(Activity login, String username, String password) {
        View form = screen(login, LoginFragment.class);
        type(form, R.id.usernametxt, username);
        type(form, R.id.password_edit_text, password);
        AppRun.tap(form.findViewById(R.id.btn_login));
    }

    /** Logs in: the activity that then shows. */
    private static Activity logIn(Activity login, String username, String password) {
        submitLogin(login, username, password);
        return AppRun.follow(login);
    }

    /** Settings, Logout, and yes: the login screen that follows. */
    private static Activity logOut(Activity main) {
        AppRun.option(main, R.id.setting);
        AppRun.tapRow(main.findViewById(R.id.settinglist), 2);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Do you really want to logout?"));
        // The positive button of the latest dialog confirms the logout.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return AppRun.follow(main);
    }

    private static void enterPin(View pin) {
        // 081998 is accepted as the PIN, while changeUrlKeepsWrongPinsAndUrlsOut shows that 123456
        // is refused.
        type(pin, R.id.et_otp, "081998");
        AppRun.tap(pin.findViewById(R.id.confirm_code_button));
    }

    private static void setUrl(View url, String text) {
        // The URL screen's field and button are found by type rather than by id.
        AppRun.find(url, TextInputEditText.class).setText(text);
        AppRun.tap(AppRun.find(url, MaterialButton.class));
    }

    private static Fragment loginScreen(Activity login) {
        // The fragment in loginmainlayout is taken as the login activity's current screen.
        return ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.loginmainlayout);
    }

    private static void waitForScreen(Activity login, Class<? extends Fragment> type) {
        AppRun.waitFor(type.getSimpleName(), () -> type.isInstance(loginScreen(login)));
    }

    /** The view of the screen shown, which must be of this type. */
    private static View screen(Activity activity, Class<? extends Fragment> type) {
        // Login screens are looked up in loginmainlayout and all others through AppRun.screen; a
        // wrong type fails with the shown fragment as the message.
        Fragment shown = activity instanceof LoginActivity ? loginScreen(activity) : AppRun.screen(activity);
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        return shown.getView();
    }

    /** The fields of the screen of this type in the order of its form, typed in: its view. */
    private static View typed(Activity activity, Class<? extends Fragment> type, String... texts) {
        View root = screen(activity, type);
        // Field ids by screen: login takes the username and then the password, save-password takes
        // the password and then its confirmation, the code screen takes its code, and any other
        // type takes the email. For example, SavePasswordFragment with "fresh456", "fresh456"
        // fills password and confirm_passwordtxt.
        int[] fields = type == LoginFragment.class ? new int[]{R.id.usernametxt, R.id.password_edit_text}
                : type == SavePasswordFragment.class ? new int[]{R.id.password, R.id.confirm_passwordtxt}
                : new int[]{type == ConfirmCodeFragment.class ? R.id.code : R.id.emailtxt};
        for (int i = 0; i < texts.length; i++) type(root, fields[i], texts[i]);
        return root;
    }

    /**
     * The text is set directly, without any key events.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static List<Slider> sliders(View root) {
        List<Slider> found = new ArrayList<>();
        // The search is depth-first with each parent before its children, so sliders come out in
        // layout order, which the power test relies on to match prefs to labels.
        if (root instanceof Slider) found.add((Slider) root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(sliders(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** Quick taps (press and release at once), as a user taps the version text. */
    private static void tapQuickly(View view, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // Down and up share one timestamp, so each pair reads as an instant tap.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // The looper runs once after all the taps, so the screen they open is in place before the
        // caller checks it.
        AppRun.idle();
    }
}
