/*
 * Stateless TimeSource shared through its single INSTANCE.
 */
package unnamed;

public final class EmptyPolicy implements TimeSource {
    public static final EmptyPolicy INSTANCE = new EmptyPolicy();
}
