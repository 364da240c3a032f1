/*
 * Stand-in for the Firebase Realtime Database client, which Maven Central does not serve and whose
 * server is hosted: only the members that the app calls. It plays the server from the JSON file
 * named by the system property firebase.database.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The value, or null where there is none or it is not of that class.
     */
    public <T> T getValue(Class<T> valueType) {
        // For another class this stub gives null; Firebase throws.
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
