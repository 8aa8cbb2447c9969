// Replacement for Firebase's DatabaseReference: a path into the JSON settings document, read once per listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the document now and delivers the snapshot (or the failure) on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final DataSnapshot snapshot;
        // The file is read on the calling thread before this returns, unlike Firebase, which loads
        // in the background; only the callback waits for the main looper.
        try {
            snapshot = new DataSnapshot("", readDocument()).child(path);
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            main.post(() -> listener.onCancelled(error));
            return;
        }
        main.post(() -> listener.onDataChange(snapshot));
    }

    private static JSONObject readDocument() throws Exception {
        String name = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (name == null || name.isEmpty()) {
            throw new IllegalStateException("no settings document (" + FirebaseDatabase.FILE_PROPERTY + " is not set)");
        }
        File file = new File(name);
        if (!file.isFile()) {
            throw new IllegalStateException("settings document not found: " + file);
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException("settings document " + file + " does not parse: " + e.getMessage());
        }
    }
}
