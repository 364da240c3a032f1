package com.jalteto.burma.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import server.DashboardServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The happy path grants all four permissions; the rationale test leaves READ_EXTERNAL_STORAGE
     * out.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Here appnext_fi is a string; the switches test gives it as the number 3 and still expects
     * "3".
     */
    private static final String DATABASE = "{\"serverURI\": \"https://fetched.example/\", "
            + "\"switchAdPlatform\": \"facebook\", \"switchPeer5\": \"on\", \"appnext_fi\": \"7\"}";
    private static final String API = "{\"url\": \"https://fetched.example/app.apk\", \"rrVersion\": \"9.06\"}";
    /**
     * This differs from API only in rrVersion, 9.6 instead of 9.06; with a serverURI present, the
     * splash shows the update dialog for it.
     */
    private static final String OTHER_API = API.replace("9.06", "9.6");

    /**
     * Shared by every test; start overwrites the files in it before each launch.
     */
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
        // A null argument deletes the file, so the server answers 404 for that path or the
        // database read fails.
        write(database, firebase);
        write(new File(dashboard, "check"), check);
        // The splash POSTs here, so the server sends this text encrypted, not as written.
        write(new File(dashboard, "api"), api);
        // Permissions are granted before the splash is built, so they hold when it checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Overwrites the whole file as UTF-8. Deleting a file that is already gone is harmless, as the
     * result of delete is ignored.
     */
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
        // The deadline is 5 s of wall time, at most about 250 passes of 20 ms. The sleep lets the
        // HTTP work progress, and idleFor fires delayed posts due within the next 100 ms of looper
        // time.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // When a dialog shows, this returns null, so callers that expect a dialog then read it
            // from ShadowAlertDialog.
            if (next != null || ShadowAlertDialog.getLatestAlertDialog() != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * A null from run alone can't tell a dialog from a timeout, hence the second check; a passing
     * call waits the full 5 s.
     */
    private static void assertNothingOpens(SplashActivity splash) throws InterruptedException {
        assertNull(run(splash));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutStoredLoginSignInOpens() throws Exception {
        SplashActivity splash = start(DATABASE, "ok", API, PERMISSIONS);

        Intent next = run(splash);

        // No login flag has been written in this test, so the splash should route to sign-in.
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginOpensMainWithClearTop() throws Exception {
        // commit writes synchronously, so the flag is stored before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", true).commit();
        SplashActivity splash = start(DATABASE, "ok", API, PERMISSIONS);

        Intent next = run(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals on the whole flags value means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void switchesTakeTheDatabaseValuesWithoutServerUri() throws Exception {
        // There is no serverURI here, so even OTHER_API must bring neither a screen nor a dialog.
        SplashActivity splash = start("{\"switchAdPlatform\": \"unity\", \"switchPeer5\": \"peer\", "
                + "\"appnext_fi\": 3}", "ok", OTHER_API, PERMISSIONS);

        assertNothingOpens(splash);
        assertEquals("unity", SplashActivity.str_adb);
        // The splash shows the ad platform value as a toast.
        assertEquals("unity", ShadowToast.getTextOfLatestToast());
        assertEquals("peer", SplashActivity.str_peer5);
        assertEquals("3", SplashActivity.app_next);

        // A serverURI that is the number 5, not a string, must also open nothing.
        String numberUri = DATABASE.replace("\"https://fetched.example/\"", "5");
        assertNothingOpens(start(numberUri, "ok", OTHER_API, PERMISSIONS));
    }

    @Test
    public void checkClearsUriWhenReachableAndKeepsItOtherwise() throws Exception {
        // Without a check file the server answers 404, and the fetched URI stays in str_uri.
        SplashActivity splash = start(DATABASE, null, API, PERMISSIONS);
        assertNotNull(run(splash));
        assertEquals("https://fetched.example/", SplashActivity.str_uri);

        // With the check file present, a second splash clears str_uri to the empty string.
        assertNotNull(run(start(DATABASE, "ok", API, PERMISSIONS)));
        assertEquals("", SplashActivity.str_uri);
    }

    @Test
    public void anotherVersionShowsTheUpdateDialog() throws Exception {
        SplashActivity splash = start(DATABASE, "ok", OTHER_API, PERMISSIONS);

        // run gives null here because a dialog, not a screen, ended the wait.
        assertNull(run(splash));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update", shadowOf(dialog).getTitle());
        assertEquals("Please download the latest version of Burma TV.", shadowOf(dialog).getMessage());
        assertEquals("Update Now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The negative button carries the platform's "no" string, so it is compared through
        // getString.
        assertEquals(splash.getString(android.R.string.no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void unreadableAnswerOrFailedPostOpensNothing() throws Exception {
        // The server encrypts "not json" as it would any text, so the splash decrypts something
        // that isn't JSON; a null answer gives a 404 instead.
        assertNothingOpens(start(DATABASE, "ok", "not json", PERMISSIONS));
        assertNothingOpens(start(DATABASE, "ok", null, PERMISSIONS));
    }

    @Test
    public void backPressedBeforeTheDelayOpensNothing() throws Exception {
        SplashActivity splash = start(DATABASE, "ok", API, PERMISSIONS);
        // Idles until str_uri is empty, meaning the reachability check has finished, for at most
        // 250 × 20 ms = 5 s. The back press then comes before the routing delay ends.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 250 && !SplashActivity.str_uri.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        splash.onBackPressed();

        assertNothingOpens(splash);
    }

    @Test
    public void rationaleAsksTheSystemAgainAndThenRoutes() throws Exception {
        // With a rationale due for the one ungranted permission, the splash starts DexterActivity,
        // and run returns its intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        SplashActivity splash = start(DATABASE, "ok", API, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        Intent dexter = run(splash);

        // Robolectric doesn't run started activities, so the Dexter screen is built by hand from
        // the captured intent.
        ActivityController<DexterActivity> permissions =
                Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Permission required!"));
        ShadowActivity.PermissionsRequest request = shadowOf(permissions.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        // All granted (PERMISSION_GRANTED is 0).
        permissions.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // The Dexter intent was already taken off the queue, so this run sees only the sign-in
        // start that follows the grant.
        assertEquals(SignInActivity.class.getName(), run(splash).getComponent().getClassName());
        // Frees Dexter's request state, which it keeps for the whole process.
        permissions.destroy();
    }
}
