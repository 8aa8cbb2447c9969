// Replacement for Firebase's DatabaseError (as the app names it): the reason a settings read failed.
package realtimedb;

public class FirebaseError {
    private final String message;

    public FirebaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
