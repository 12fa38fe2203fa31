package unnamed;

/** A compiled SQL statement that changes rows. */
public interface SqlStatementApi {
    /** Executes the statement and returns the number of rows changed. */
    int executeUpdateDelete();
}
