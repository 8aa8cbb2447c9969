/*
 * Adapts a Source to the Task interface: the constructor subscribes onValue to the source, fetch
 * answers null at once, and listen relays later source values to a listener.
 */
package tasks;

import core.Task;
import sources.Source;
import sources.Value;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class DeferredCall implements Task {
    private final Source source;
    private final AtomicReference<Object> pending;

    public DeferredCall(Source source) {
        this.source = source;
        this.pending = new AtomicReference<>();
        source.subscribe(this::onValue);
    }

    @Override public void fetch(boolean force, Callback callback) {
        // Ignores force; the callback runs on the caller's thread before fetch returns.
        callback.accept(null);
    }

    @Override public void listen(ExecutorService executor, Listener listener) {
        // Every call adds another subscription, and every value builds a new ListenerDispatcher.
        source.subscribe(value -> dispatch(executor, listener, value));
    }

    private static void dispatch(ExecutorService executor, Listener listener, Value value) {
        new ListenerDispatcher(executor, listener).onValue(value);
    }

    private void onValue(Value value) {
        pending.set(null);
    }
}
