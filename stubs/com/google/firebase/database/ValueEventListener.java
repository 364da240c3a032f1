/*
 * Stand-in for the Firebase Realtime Database client, which Maven Central does not serve and whose
 * server is hosted: only the members that the app calls. It plays the server from the JSON file
 * named by the system property firebase.database.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
