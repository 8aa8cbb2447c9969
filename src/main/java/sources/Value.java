/*
 * Wraps one payload that a Source passes to its subscribers' onValue.
 */
package sources;

/**
 * One emitted value; get returns what it holds, possibly null.
 */
public interface Value {
    Object get();
}
