package com.jalteto.burma.ent;

import android.app.Application;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance is usable only once the application exists.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The login flag that sign-in stores; false when none is stored.
     */
    public boolean getIsLogin() {
        return getSharedPreferences("login", MODE_PRIVATE).getBoolean("isLogin", false);
    }
}
