// Replacement for Firebase's ValueEventListener (as the app names it): receives one read of a database path.
package realtimedb;

import com.google.firebase.database.DataSnapshot;

public interface FirebaseValueListener {
    void onCancelled(FirebaseError error);

    void onDataChange(DataSnapshot snapshot);
}
