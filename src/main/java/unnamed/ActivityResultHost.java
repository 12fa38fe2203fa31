/*
 * Holds two fields: a raw ArrayDeque of requests in launch order and a registry of the targets
 * their results go to.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps the launched requests in launch order and the targets their results go to. */
public final class ActivityResultHost {
    public final ArrayDeque pendingRequests = new ArrayDeque();
    public final ResultTargetRegistry registry = new ResultTargetRegistry();
}
