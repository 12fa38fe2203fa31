/*
 * Wraps a SupportSQLiteOpenHelper together with a reentrant lock and a write-ahead-logging flag.
 * Transaction checks and queries both go through the helper's writable database, so they share one
 * connection.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A database over an open helper, with the lock that keeps it from closing during a query. */
public class Database {
    private final SupportSQLiteOpenHelper openHelper;
    /**
     * Reentrant, so a thread that already holds it can lock it again without blocking itself.
     */
    private final ReentrantLock closeLock = new ReentrantLock();
    /** With write-ahead logging, reads of the modification log run in a transaction. */
    public final boolean mWriteAheadLoggingEnabled;

    public Database(SupportSQLiteOpenHelper openHelper, boolean writeAheadLoggingEnabled) {
        this.openHelper = openHelper;
        this.mWriteAheadLoggingEnabled = writeAheadLoggingEnabled;
    }

    public Lock getCloseLock() {
        return closeLock;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public boolean inTransaction() {
        // Asks the same writable connection that query uses, so the answer applies to the
        // connection queries run on.
        return openHelper.getWritableDatabase().inTransaction();
    }

    public Cursor query(SupportSQLiteQuery query) {
        return openHelper.getWritableDatabase().query(query);
    }
}
