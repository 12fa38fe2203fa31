/*
 * Thin wrapper that hands each SQL string straight to SupportSQLiteDatabase.execSQL; errors from
 * that call pass through unchanged.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Runs schema statements on a SQLite database. */
public final class FrameworkDatabase {
    public final SupportSQLiteDatabase db;

    public FrameworkDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void execSql(String sql) {
        db.execSQL(sql);
    }
}
