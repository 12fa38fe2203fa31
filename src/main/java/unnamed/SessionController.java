/*
 * Mutable holder of three parts read together: settings is always present, while readiness and
 * messenger stay null until assigned.
 */
package unnamed;

/** A session's settings, readiness and messenger; TaskDispatcher kind 28 sends message 10 when all allow it. */
public final class SessionController {
    /** The session's switches. */
    public static final class Settings {
        public boolean enabled;
    }

    public final Settings settings = new Settings();
    public ReadyFlag readiness;
    public SessionMessenger messenger;
}
