/*
 * Drives one launch of the splash by hand. It sets the system properties, pumps the main looper in
 * short steps, and stops at the first screen started, the first dialog shown or a 20 s wall-clock
 * limit. Each new toast is printed along the way, and the splash's static fields are printed at
 * the end.
 */
package com.jalteto.burma;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalteto.burma.ent.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import server.DashboardServer;

/**
 * The app's start, with Robolectric as its host (not a test: `mvn test` leaves it out). Serves
 * stubs/dashboard through the dashboard stand-in, plays Firebase from stubs/firebase.json (or the
 * file given as -Dfirebase.database), grants the permissions as the device would, launches the
 * splash and prints what a user would see:
 * <pre>mvn -q test -Dtest=StartApp [-Dfirebase.database=FILE]</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This must run before the splash starts, because Constant reads server.url into a static
        // final field once, when that class loads; set later, the app would keep the built-in
        // server.
        System.setProperty("server.url", new DashboardServer(new File("stubs/dashboard")).url());
        // Keeps a file given with -Dfirebase.database and falls back to the stub file only when
        // none is given.
        System.setProperty("firebase.database", System.getProperty("firebase.database", "stubs/firebase.json"));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so these permissions already hold when the splash checks them on
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the splash through create, start and resume before the loop begins
        // pumping.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getName());

        // Counts the toasts already printed. Only the latest toast's text can be read, so two
        // toasts within one step print as the last one alone.
        int toasts = 0;
        Intent next = null;
        AlertDialog dialog = null;
        // A wall-clock deadline, not the looper's clock, which the loop advances on its own.
        long end = System.currentTimeMillis() + 20000;
        while (next == null && dialog == null && System.currentTimeMillis() < end) {
            // The real sleep gives the HTTP and file work on other threads time to finish; idleFor
            // then advances the looper 100 ms, running posted callbacks and any delayed ones that
            // fall due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // seen once.
            next = shadowOf(splash).getNextStartedActivity();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }

        if (next != null) {
            // Prints the flags in hex; FLAG_ACTIVITY_CLEAR_TOP alone prints as "0x4000000".
            System.out.println("opened: " + next.getComponent().getClassName()
                    + " (flags 0x" + Integer.toHexString(next.getFlags()) + "), splash finishing: " + splash.isFinishing());
        } else if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        } else {
            System.out.println("after 20 s the splash is still open");
        }
        // Printed whatever the outcome, the timeout included.
        System.out.println("str_adb=" + SplashActivity.str_adb + " str_peer5=" + SplashActivity.str_peer5
                + " app_next=" + SplashActivity.app_next + " str_uri=" + SplashActivity.str_uri);
    }
}
