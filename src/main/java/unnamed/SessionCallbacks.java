package unnamed;

/** Told of ad session events. */
public interface SessionCallbacks {
}
