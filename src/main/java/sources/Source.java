/*
 * Push contract: a source calls each registered subscriber's onValue with every later Value.
 */
package sources;

/**
 * Emits values; every subscriber receives each value emitted after it subscribed.
 */
public interface Source {
    void subscribe(Subscriber subscriber);

    interface Subscriber {
        void onValue(Value value);
    }
}
