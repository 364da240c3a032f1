/*
 * Shows a splash screen, reads four Realtime Database values into public static fields, and then
 * decides which screen comes next. Only the serverURI read drives navigation: when it holds a
 * string, a GET to Constant.CHECK_URL is sent, and either outcome schedules proceedFurther after
 * SPLASH_DURATION unless back was pressed. proceedFurther posts to Constant.API_URL, decrypts the
 * body with BuildConfig.API_KEY and parses it as JSON. A differing rrVersion shows a blocking
 * update dialog; otherwise Dexter requests permissions and the user is routed by login state.
 * Navigation does not wait for the other three reads, so their statics may still hold defaults
 * when the next screen opens.
 */
package com.jalteto.burma.ent;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalteto.burma.BuildConfig;
import com.jalteto.burma.R;
import com.jalteto.burma.util.Constant;
import com.jalteto.burma.util.Security;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds (500) between the check response and the call to proceedFurther.
     */
    private static final int SPLASH_DURATION = 500;
    /**
     * Starts as Constant.SERVER_URL and is replaced by the serverURI value; a successful check GET
     * then sets it to "".
     */
    public static String str_uri = Constant.SERVER_URL;
    /**
     * Defaults for ad platform, appnext_fi and peer5 switches, kept until the matching
     * single-value reads overwrite them with the stored value's toString().
     */
    public static String str_adb = "1";
    public static String app_next = "2";
    public static String str_peer5 = "off";
    /**
     * Application singleton; only its login flag is read here, to choose between MainActivity and
     * SignInActivity.
     */
    MyApplication App;
    /**
     * Set by onBackPressed and read by the delayed runnables, so leaving the splash before the
     * delay ends stops the next screen from launching.
     */
    private boolean mIsBackButtonPressed;
    private FirebaseDatabase database;
    private DatabaseReference myAdb, myRef, myPeer5, appnextFI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        App = MyApplication.getInstance();
        database = FirebaseDatabase.getInstance();
        myAdb = database.getReference("switchAdPlatform");
        myPeer5 = database.getReference("switchPeer5");
        myRef = database.getReference("serverURI");
        // A single-value listener fires once with the current value and then detaches, so later
        // changes in the database are not picked up here.
        myAdb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                str_adb = snapshot.getValue().toString();
                Toast.makeText(SplashActivity.this, str_adb, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        appnextFI = database.getReference("appnext_fi");
        appnextFI.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                app_next = snapshot.getValue().toString();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        myPeer5.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                str_peer5 = snapshot.getValue().toString();

            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // This read gates everything else: if serverURI is absent or the read is cancelled,
        // proceedFurther is never scheduled and the splash remains.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue(String.class) != null) {
                    str_uri = snapshot.getValue().toString();
                    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                    // Sends a fixed mobile-browser User-Agent header with the check request.
                    asyncHttpClient.setUserAgent("Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
                    // The response body is ignored; both success and failure lead on, so the check
                    // only affects str_uri and timing.
                    asyncHttpClient.get(Constant.CHECK_URL, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Only the success path clears str_uri; on failure it keeps the
                            // database value.
                            str_uri = "";
                            // Waits SPLASH_DURATION before moving on, keeping the splash visible
                            // at least that long after the check answers.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mIsBackButtonPressed) {
                                        proceedFurther();
                                    }
                                }
                            }, SPLASH_DURATION);

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Same as the success path but without touching str_uri, so an
                            // unreachable check URL does not block the user.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mIsBackButtonPressed) {
                                        proceedFurther();
                                    }
                                }
                            }, SPLASH_DURATION);
                        }
                    });
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Must be set before super.onBackPressed finishes the activity, so a runnable that fires
        // later sees it.
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

    /**
     * Posts the version request, decrypts and parses the reply, then either forces an update or
     * requests permissions and opens the next screen; a decrypted string that is not JSON or lacks
     * "url" throws JSONException, which is only logged.
     */
    public void proceedFurther() {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent("Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");

        // Sends one form field, version=xxx; the reply is expected to be encrypted text that
        // decrypts with the build's API key.
        client.post(Constant.API_URL, new RequestParams("version", "xxx"), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Bytes are decoded with the platform default charset before decryption.
                String apiString = new String(responseBody);

                String decrypted = Security.decrypt(apiString, BuildConfig.API_KEY);

                try {
                    JSONObject jsonObject = new JSONObject(decrypted);

                    final String url = jsonObject.getString("url");

                    // Compares with Object.equals, so types matter: a JSON number 9.06 parses to a
                    // Double, which never equals the String "9.06", and the update dialog shows;
                    // only a JSON string "9.06" passes.
                    if (!jsonObject.get("rrVersion").equals(BuildConfig.RR_VERSION)) {

                        // The dialog cannot be dismissed, and both buttons end the process, so a
                        // mismatched version never reaches the next screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder
                                .setTitle("New Update")
                                .setMessage("Please download the latest version of Burma TV.")
                                .setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Hands the update URL to whatever app handles
                                        // ACTION_VIEW, then kills this process right after
                                        // starting it.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(intent);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(1);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(1);
                                    }
                                })
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {

                        // INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE are normal
                        // permissions granted at install; on API 23 and above only
                        // READ_EXTERNAL_STORAGE can prompt the user.
                        Dexter.withActivity(SplashActivity.this)
                                .withPermissions(

                                        Manifest.permission.INTERNET,
                                        Manifest.permission.ACCESS_NETWORK_STATE,
                                        Manifest.permission.ACCESS_WIFI_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                                        // The report is not inspected, so routing happens whether
                                        // or not the permissions were granted.
                                        if (App.getIsLogin()) {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            // CLEAR_TOP removes any activities above an existing
                                            // MainActivity in the task; the splash is finished
                                            // either way.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                                        // Each time a rationale is due, a short toast is shown
                                        // before the request goes on.
                                        Toast.makeText(SplashActivity.this, "Permission required!", Toast.LENGTH_SHORT).show();
                                        // The token goes on with this request: the system is asked
                                        // for the permissions again.
                                        token.continuePermissionRequest();

                                    }
                                })
                                .check();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is scheduled on a failed request, so the splash stays on screen with no
            // retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });


    }


}
