package com.jalteto.burma.util;

import com.jalteto.burma.BuildConfig;

public class Constant {

    /**
     * The dashboard server. The system property server.url points runs and tests at another one.
     */
    public static final String SERVER_URL = System.getProperty("server.url", BuildConfig.SERVER_URL);
    public static final String CHECK_URL = SERVER_URL + "check";
    public static final String API_URL = SERVER_URL + "api";
}
