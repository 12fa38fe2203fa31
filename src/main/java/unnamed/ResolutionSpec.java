/*
 * A mutable holder with no behaviour: callers write both versions and the chosen side.
 */
package unnamed;

/** Which version of a module is chosen: 1 local, -1 remote, 0 none; with both versions found. */
public final class ResolutionSpec {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
