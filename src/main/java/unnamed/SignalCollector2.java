/*
 * add is synchronized on this collector, so code that reads the public list while signals arrive
 * should hold the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the signals of one ad request as they arrive. */
public final class SignalCollector2 {
    public final List<Object> signals = new ArrayList<>();

    public synchronized void add(Object signal) {
        signals.add(signal);
    }
}
