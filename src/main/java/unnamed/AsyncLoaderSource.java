/*
 * Produces futures for a payload by submitting a PayloadSignalTask to the executor. The
 * constructor's kind picks the task's code (8 or 18) and the type that getFutureType reports (5 or
 * 21). The executor must be an AppContextHolder, since it is cast to one.
 */
package unnamed;

public final class AsyncLoaderSource implements SignalProvider {
    public final int kind;
    public final SafeExecutorService executorService;
    public final AdPayload payload;

    public AsyncLoaderSource(SafeExecutorService executorService, AdPayload payload, int kind) {
        this.kind = kind;
        this.executorService = executorService;
        this.payload = payload;
    }

    @Override
    public final ListenableTask createFuture() {
        int kind = this.kind;
        SafeExecutorService executorService = this.executorService;
        switch (kind) {
            case 0:
                PayloadSignalTask loaderTask = new PayloadSignalTask(this, 8);
                return ((AppContextHolder) executorService).submit(loaderTask);
            default:
                PayloadSignalTask loaderTask2 = new PayloadSignalTask(this, 18);
                return ((AppContextHolder) executorService).submit(loaderTask2);
        }
    }

    @Override
    public final int getFutureType() {
        // Kind 0 gives 5 and any other kind gives 21, pairing with the task codes 8 and 18 used in
        // createFuture.
        switch (this.kind) {
            case 0:
                return 5;
            default:
                return 21;
        }
    }
}
