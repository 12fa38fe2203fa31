/*
 * An immutable pair: both strings are fixed at construction, and nothing here checks them.
 */
package unnamed;

/** A library's name and version, as a component of the platform info. */
public final class VersionEntry {
    public final String libraryName;
    public final String version;

    public VersionEntry(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
