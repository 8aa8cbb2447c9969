// Stand-in for the ad SDK's initialization status (not served by any registry): the events the init callback received.
package initialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InitStatus {
    private final List<Object> events;

    public InitStatus(List<?> events) {
        this.events = Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** One event per adapter; empty when no adapter reported. */
    public List<Object> getEvents() {
        return events;
    }
}
