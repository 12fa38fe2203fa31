package unnamed;

import android.database.sqlite.SQLiteStatement;

/** Wraps an {@link SQLiteStatement} with the {@link SqlStatementApi} API. */
public final class SqliteStatementWrapper extends SqliteStatementBase
    implements SqlStatementApi {
  public final SQLiteStatement statement;

  /**
   * The statement is kept here as well as in the base class, so executeUpdateDelete can call it
   * directly.
   */
  public SqliteStatementWrapper(final SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  /** Executes this SQL statement and returns the number of rows changed. */
  @Override
  public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }
}
