package unnamed;

/**
 * A listener identified by a name that can be attached to a statement.
 */
public interface NamedListener {
    String getName();
    void attach(SqliteStatementBase statement);
}
