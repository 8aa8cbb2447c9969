/*
 * Lets a Source deliver to a Task.Listener without running the listener on the emitting thread.
 */
package tasks;

import core.Task;
import sources.Source;
import sources.Value;

import java.util.concurrent.ExecutorService;

/**
 * Subscriber that hands each value to one listener on one executor.
 */
final class ListenerDispatcher implements Source.Subscriber {
    private final ExecutorService executor;
    private final Task.Listener listener;

    ListenerDispatcher(ExecutorService executor, Task.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onValue(Value value) {
        // Returns at once; the listener runs later on an executor thread, one task per value.
        executor.execute(() -> listener.onValue(value));
    }
}
