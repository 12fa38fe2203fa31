/*
 * A single-method interface whose execute takes nothing and returns an untyped result.
 */
package unnamed;

/** A unit of work run against the event database. */
public interface DatabaseWork {
    Object execute();
}
