/*
 * A single close action, run when the owning bundle is closed.
 */
package unnamed;

/** A resource a {@link ClosableBundle} closes. */
public interface ClosableResource {
    void close();
}
