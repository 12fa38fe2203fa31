package unnamed;

/** What a piece of background work needs before it may run. */
public final class WorkConstraints {
    /** The kind of network the work needs (5: an unmetered network, as WorkManager numbers them). */
    public int networkType;
}
