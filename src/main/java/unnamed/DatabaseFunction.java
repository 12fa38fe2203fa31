/*
 * A one-method interface that takes the database as an untyped Object and returns an Object.
 */
package unnamed;

/** A step run against the event store's database; returns its result. */
public interface DatabaseFunction {
    Object apply(Object database);
}
