/*
 * The generation check drops a post left over from an earlier session. Only when the monitor's
 * generation still matches does kind 1 switch off slot 5 of enabled; other kinds do nothing.
 */
package unnamed;

/**
 * Posted by a streamed {@link PowerStateMonitor} session to the main thread. Kind 1: the frame
 * stamps failed three times in a row, so FPS is no longer read for this session.
 */
public final class MonitorPostRunnable implements Runnable {
    public final PowerStateMonitor monitor;
    public final int generation;
    public final int kind;

    public MonitorPostRunnable(PowerStateMonitor monitor, int generation, int kind) {
        this.monitor = monitor;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && generation == monitor.generation) monitor.enabled[5] = false;
    }
}
