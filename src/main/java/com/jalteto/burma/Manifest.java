/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant for code references.
 */
package com.jalteto.burma;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.fefa.burmatv906.permission.C2D_MESSAGE";
    }
}
