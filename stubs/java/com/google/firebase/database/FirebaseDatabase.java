// Replacement for Firebase Realtime Database (not served by any registry): a JSON document named by the "firebase.database.file" setting.
package com.google.firebase.database;

public class FirebaseDatabase {
    /** Java system property naming the JSON settings document. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
