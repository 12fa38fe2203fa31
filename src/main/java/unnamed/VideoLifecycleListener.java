package unnamed;

/** A native ad's video host whose lifecycle events are forwarded to its video controller. */
public interface VideoLifecycleListener extends VideoHost {
}
