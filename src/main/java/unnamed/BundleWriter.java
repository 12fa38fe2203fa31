/*
 * Single-method writer; the bundle parameter is typed Object, not Bundle.
 */
package unnamed;

/**
 * Writes its values into the given request bundle.
 */
public interface BundleWriter {
    void writeToBundle(Object bundle);
}
