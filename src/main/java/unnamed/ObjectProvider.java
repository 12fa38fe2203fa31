/*
 * A source of objects handed out through get; whether each result is new or shared is left to the
 * implementor.
 */
package unnamed;

/** Provides an object on each call of {@link #get}. */
public interface ObjectProvider {
    Object get();
}
