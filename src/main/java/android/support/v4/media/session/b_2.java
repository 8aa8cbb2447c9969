package android.support.v4.media.session;

/**
 * Check the task classes run on each value they read. Any value, null included, passes.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(Object value) {
    }
}
