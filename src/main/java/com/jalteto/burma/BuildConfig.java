package com.jalteto.burma;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.fefa.burmatv906";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String RR_VERSION = "9.06";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "9.06";
    // Fields from build type: release
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SERVER_URL = "https://dashboard.example/";
}
