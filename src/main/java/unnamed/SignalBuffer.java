/*
 * The pending signals sit in an ArrayDeque, which is not thread-safe, so callers must guard it.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps the signals gathered before a request is ready to take them. */
public final class SignalBuffer {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
}
