/*
 * Empty activity; the splash opens it when no login is stored.
 */
package com.jalteto.burma.ent;

import android.support.v7.app.AppCompatActivity;

public class SignInActivity extends AppCompatActivity {
}
