/*
 * Holds one long config key for the rendering timeout, defaulting to 60000 ms.
 */
package unnamed;

public abstract class RenderTimeoutFlags {
    public static final ConfigKey renderTimeoutMs = ConfigKey.ofLong(60000L, "gads:rendering:timeout_ms");
}
