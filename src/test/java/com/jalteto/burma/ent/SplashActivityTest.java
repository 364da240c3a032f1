package com.jalteto.burma.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.DashboardServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String DATABASE = "{\"serverURI\": \"https://fetched.example/\", "
            + "\"switchAdPlatform\": \"facebook\", \"switchPeer5\": \"on\", \"appnext_fi\": \"7\"}";
    private static final String API = "{\"url\": \"https://fetched.example/app.apk\", \"rrVersion\": \"9.06\"}";

    private static File dashboard;
    private static File database;

    /**
     * The dashboard address is read once per process: one server, on a folder that each test fills.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        dashboard = Files.createTempDirectory("dashboard").toFile();
        database = File.createTempFile("firebase", ".json");
        System.setProperty("server.url", new DashboardServer(dashboard).url());
        System.setProperty("firebase.database", database.getPath());
    }

    /**
     * Writes the database and the server's files (null: none), grants the permissions and starts
     * the splash.
     */
    private static SplashActivity start(String firebase, String check, String api, String... granted)
            throws IOException {
        write(database, firebase);
        write(new File(dashboard, "check"), check);
        write(new File(dashboard, "api"), api);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void write(File file, String text) throws IOException {
        if (text == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the splash opens a screen or shows
     * a dialog, or 5 s pass; returns the screen opened, if any.
     */
    private static Intent run(SplashActivity splash) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).peekNextStartedActivity();
            if (next != null || ShadowAlertDialog.getLatestAlertDialog() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void withoutStoredLoginSignInOpens() throws Exception {
        SplashActivity splash = start(DATABASE, "ok", API, PERMISSIONS);

        Intent next = run(splash);

        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
