/*
 * Empty activity; the splash opens it when a login is stored.
 */
package com.jalteto.burma.ent;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
