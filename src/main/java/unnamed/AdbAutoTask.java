package unnamed;

/**
 * Worker started on the pair screen when wireless debugging is on: connects ADB through
 * {@link AdbTcpipManager#ensureConnected} and hands the outcome to the callback on the main thread.
 */
public final class AdbAutoTask implements Runnable {
    public final AdbTcpipManager manager;
    public final ConnectCallback callback;
    public final int kind;

    public AdbAutoTask(AdbTcpipManager manager, ConnectCallback callback, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean ok = manager.ensureConnected(kind == 1);
        if (callback != null) manager.mainHandler.post(() -> callback.onStatus(null, ok));
    }
}
