/*
 * Carries the four readings of one sample to the main thread and checks there whether its session
 * is still current.
 */
package unnamed;

/**
 * One sample of a streamed {@link PowerStateMonitor} session, handed to its callback on the main
 * thread, unless a newer session (generation) has started since.
 */
public final class ReportRunnable implements Runnable {
    public final PowerStateMonitor monitor;
    public final int generation;
    public final int ram;
    public final int cpu;
    public final int gpu;
    public final int fps;

    public ReportRunnable(PowerStateMonitor monitor, int generation, int ram, int cpu, int gpu, int fps) {
        this.monitor = monitor;
        this.generation = generation;
        this.ram = ram;
        this.cpu = cpu;
        this.gpu = gpu;
        this.fps = fps;
    }

    @Override
    public void run() {
        // A sample stamped with an older generation is dropped: generation 3 arriving after a
        // restart moved the monitor to 4 is ignored.
        if (generation != monitor.generation) return;
        // Only a PresenterCallback hears the sample. The array order is cpu, gpu, ram, fps, not
        // the constructor's order.
        if (monitor.callback instanceof PresenterCallback) {
            ((PresenterCallback) monitor.callback).onSample(new int[]{cpu, gpu, ram, fps});
        }
    }
}
