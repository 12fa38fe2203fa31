/*
 * Single-method interface that reports whether the source is currently running.
 */
package unnamed;

/** Something a {@link SourceWrapper} keeps in a {@link ListenerRegistry}, which can be running. */
public interface RunningSource {
    boolean isRunning();
}
