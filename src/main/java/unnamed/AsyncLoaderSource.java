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
    public final ListenableTask loadSignal() {
        int kind = this.kind;
        SafeExecutorService executorService = this.executorService;
        switch (kind) {
            case 0:
                LoaderTask loaderTask = new LoaderTask(this, 8);
                return ((AppContextHolder) executorService).submit(loaderTask);
            default:
                LoaderTask loaderTask2 = new LoaderTask(this, 18);
                return ((AppContextHolder) executorService).submit(loaderTask2);
        }
    }

    @Override
    public final int getSignalType() {
        switch (this.kind) {
            case 0:
                return 5;
            default:
                return 21;
        }
    }
}
