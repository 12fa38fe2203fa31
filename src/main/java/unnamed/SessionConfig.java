package unnamed;

/** Configuration of ad sessions. */
public interface SessionConfig {
}
