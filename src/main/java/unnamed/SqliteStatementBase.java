/*
 * Gives statement wrappers one shared, final reference to the compiled SQLiteProgram they run.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/** Base of statement wrappers: keeps the compiled SQLite program. */
public class SqliteStatementBase {
    public final SQLiteProgram program;

    public SqliteStatementBase(SQLiteProgram program) {
        this.program = program;
    }
}
