/*
 * Tests DeferredTask and DeferredCall over a Source that is just a lambda storing each subscriber
 * in a list; emit pushes a value to a snapshot of that list. drain shuts the single-thread
 * executor down and waits for it, so every queued listener call has run before the assertions.
 * Each test gets fresh fields, so subscribers and the executor are never shared between tests. The
 * expectations: fetch answers null at once, a value emitted before listen is not delivered, and
 * each listen hears every later value once.
 */
package com.evvedor.slideshow.photovideomaker.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import core.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sources.Source;
import tasks.DeferredCall;
import tasks.DeferredTask;

/** Deferred tasks over a caller's Source, listeners served on the given executor. */
@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    private final List<Source.Subscriber> subscribers = new ArrayList<>();
    /**
     * Source has a single method taking a Subscriber, so this method reference turns every
     * subscription into an entry in subscribers.
     */
    private final Source source = subscribers::add;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because listeners add from the executor thread while the test thread reads the
     * list after drain.
     */
    private final List<Object> heard = Collections.synchronizedList(new ArrayList<>());

    private void emit(Object value) {
        // Iterating over a copy lets a subscriber subscribe again during delivery without a
        // ConcurrentModificationException.
        for (Source.Subscriber s : new ArrayList<>(subscribers)) {
            s.onValue(() -> value);
        }
    }

    private void drain() throws InterruptedException {
        // shutdown still runs the tasks already queued; awaitTermination then blocks for up to 5
        // seconds so they can finish.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
    }

    @Test
    public void fetchGivesNullAndListenHandsLaterValuesOnTheExecutor() throws Exception {
        Task task = new DeferredTask(source);
        emit("before");
        // Starts non-null, so assertNull passes only if fetch called back synchronously with null.
        Object[] fetched = {"unset"};
        task.fetch(true, result -> fetched[0] = result);
        assertNull(fetched[0]);
        Thread[] on = new Thread[1];
        task.listen(executor, value -> {
            heard.add(value.get());
            on[0] = Thread.currentThread();
        });
        emit("photo");
        drain();
        assertEquals(Arrays.asList("photo"), heard);
        // The listener ran on the executor's thread, not on the test thread.
        assertNotSame(Thread.currentThread(), on[0]);
    }

    @Test
    public void twoListensDeliverEachValueTwice() throws Exception {
        Task task = new DeferredCall(source);
        task.listen(executor, value -> heard.add(value.get()));
        task.listen(executor, value -> heard.add(value.get()));
        emit("a");
        // null is delivered like any other value; one thread runs the queue in order, giving a, a,
        // null, null.
        emit(null);
        drain();
        assertEquals(Arrays.asList("a", "a", null, null), heard);
    }
}
