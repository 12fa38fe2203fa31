package unnamed;

/** Signalled when the ad's signals are ready. */
public interface AdSignalListener {
    void signal();
}
