/*
 * Holds one process-wide Otto Bus. ThreadEnforcer.ANY lets it be used from any thread, and
 * handlers run on the thread that posts.
 */
package zm.bus.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
