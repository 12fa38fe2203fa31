/*
 * Groups what an invalidation pass needs for one database: the database, the listener, an atomic
 * pending flag, and an insertion-ordered observer map that is also exposed as an Iterable.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Invalidation state of one database: the pending-refresh flag, the registered observers and the
 * tracker told when tables were flagged. TaskDispatcher kind 0 is its refresh step.
 */
public final class DatabaseHolder {
    public final Database database;
    public final InvalidationListener tracker;
    /**
     * An AtomicBoolean, so several threads can read and flip it without a lock.
     */
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    /**
     * A LinkedHashMap keeps observers in registration order, and the map itself does no locking.
     */
    public final Map<Object, ObserverWrapper> observerMap = new LinkedHashMap<>();
    /** The observers' entries; callers iterate it while holding its lock. */
    public final Iterable<Map.Entry<Object, ObserverWrapper>> observers =
            () -> new ObserverIterator(observerMap.entrySet().iterator());

    public DatabaseHolder(Database database, InvalidationListener tracker) {
        this.database = database;
        this.tracker = tracker;
    }

    /** True when the database's writable connection is open and can be queried. */
    public boolean ensureInitialized() {
        // Goes through getWritableDatabase, so the check itself may open the database before
        // isOpen is asked.
        return database.getOpenHelper().getWritableDatabase().isOpen();
    }
}
