/*
 * Checks that a launch after AppRun.start(null), with no logged-in user, lands on LoginActivity,
 * and that its texts include the username, password, login, forgot-password and version labels.
 */
package com.norbeto.reader.lc;

import android.app.Activity;

import com.norbeto.reader.lcreader.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutStartShowsLogin() {
        AppRun.start(null);
        Activity screen = AppRun.launch();
        assertTrue(screen instanceof LoginActivity);
        String texts = AppRun.texts(screen);
        assertTrue(texts, texts.contains("Username") && texts.contains("Password") && texts.contains("Login")
                && texts.contains("Forgot password?") && texts.contains("Version"));
    }
}
