/*
 * The result of load arrives through the ProviderCallback rather than as a return value.
 */
package unnamed;

/** Loads the emoji metadata and reports to the callback. */
public interface MetadataLoader {
    void load(ProviderCallback callback);
}
