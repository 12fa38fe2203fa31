package unnamed;

/** Background reload of the installed apps on resume (kind 0). */
public final class DataRefreshTask implements Runnable {
    public final AppRepository repository;
    public final int kind;

    public DataRefreshTask(AppRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void run() {
        repository.refresh();
    }
}
