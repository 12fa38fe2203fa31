/*
 * Runnable that calls the loader's load on whatever thread runs it.
 */
package unnamed;

/** Kind 1: runs the loader's load on the queue it was handed to. */
public final class LoaderTask implements Runnable {
    public final QueuedLoader loader;
    public final int kind;

    public LoaderTask(QueuedLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 is handled, and any other kind throws, so the task must be built with kind
        // 1.
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        loader.load();
    }
}
