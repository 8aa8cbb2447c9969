/*
 * Callback-style contract for a value that arrives later: fetch requests one result, with force
 * passed through to the implementation, and listen delivers every Value on the given executor.
 */
package core;

import sources.Value;

import java.util.concurrent.ExecutorService;

/**
 * A value that arrives later: fetch asks for it once, listen hands each value to a listener.
 */
public interface Task {
    void fetch(boolean force, Callback callback);

    void listen(ExecutorService executor, Listener listener);

    interface Callback {
        void accept(Object result);
    }

    interface Listener {
        void onValue(Value value);
    }
}
