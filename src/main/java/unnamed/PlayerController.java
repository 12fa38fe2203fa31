/*
 * Creates its buffer and logger once per controller; session is volatile, so a change made on one
 * thread is seen by readers on other threads.
 */
package unnamed;

/**
 * A player's event side: the buffer its analytics events go to, the output (session) it renders
 * to, and the logger that tells its listeners.
 */
public final class PlayerController {
    public final ExecutionBuffer buffer = new ExecutionBuffer();
    public final EventLogger logger = new EventLogger();
    /** The output currently rendered to; events of an older output are not passed on. */
    public volatile Object session;
}
