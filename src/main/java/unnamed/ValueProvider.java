/*
 * Callers that want one shared value must keep the result of create themselves.
 */
package unnamed;

/** Makes a new value on each call of {@link #create}. */
public interface ValueProvider {
    Object create();
}
