/*
 * Runs initialization at most once per process and queues the listeners that arrive before it
 * ends. All state lives on the single instance and is guarded by its monitor. The package-level
 * static helpers let the notifier update the flags, store the status and reach the queued
 * listeners. The state goes from idle, to initializing while listeners are queued, to initialized
 * with a stored status that later callers get at once.
 */
package ads.client;

import android.content.Context;

import initialization.InitListener;
import initialization.InitStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Initializes the ad SDK once per process and tells each listener when it is done. No ad service
 * runs here, so the init callback (a ListenerNotifier) receives an empty event list at once.
 */
public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private final List<InitListener> listeners = new ArrayList<>();
    private boolean initializing;
    private boolean initialized;
    private InitStatus status;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is called on this thread: at once with the stored status when initialization is
     * done, otherwise when it completes. The context is not needed without an ad service.
     */
    public static void initialize(Context context, InitListener listener) {
        SdkInitializer owner = getInstance();
        // Every check and change of the flags and the listener list happens under this lock, so
        // two concurrent first calls start only one initialization.
        synchronized (owner) {
            if (owner.initialized) {
                listener.onComplete(owner.status);
                return;
            }
            // The listener is queued before the initializing check, so a caller that arrives
            // during initialization still gets notified when it completes.
            owner.listeners.add(listener);
            if (owner.initializing) {
                return;
            }
            // This is set before the notifier runs, so a re-entrant call made from inside a
            // callback only queues its listener.
            owner.initializing = true;
            new ListenerNotifier(owner, null).G2(new ArrayList<>());
        }
    }

    static void setInitializing(SdkInitializer owner, boolean initializing) {
        owner.initializing = initializing;
    }

    static void setInitialized(SdkInitializer owner, boolean initialized) {
        owner.initialized = initialized;
    }

    static InitStatus buildStatus(SdkInitializer owner, List<?> events) {
        // The status is kept so that listeners arriving after completion receive this same object.
        owner.status = new InitStatus(events);
        return owner.status;
    }

    static List<InitListener> getListeners(SdkInitializer owner) {
        // This returns the live list rather than a copy, so callers share the queue itself.
        return owner.listeners;
    }
}
