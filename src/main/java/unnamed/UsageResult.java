/*
 * A mutable result holder whose fields start null and false until the query sets them.
 */
package unnamed;

/** What one usage-events query found: the latest foreground package, and whether the game closed. */
public final class UsageResult {
    public String foregroundPackage;
    public boolean ownActivityDestroyed;
}
