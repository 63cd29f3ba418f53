package com.norbeto.reader.lc;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start command (README): the app started under Robolectric against the back-end stand-in;
 * prints the texts of the resumed screen. -Dlogged.in=true starts with a logged-in user's settings.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Back-end stand-in at " + AppRun.server.baseUrl());
        // Boolean.getBoolean reads a system property, so only -Dlogged.in=true starts logged in.
        // Any other value, or none, starts logged out.
        AppRun.start(Boolean.getBoolean("logged.in") ? "admin" : null);
        Activity screen = AppRun.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + (screen.getTitle() != null ? " (" + screen.getTitle() + ")" : ""));
        System.out.print(AppRun.texts(screen));
    }
}
