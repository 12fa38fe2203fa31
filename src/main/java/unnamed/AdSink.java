package unnamed;

/** Receives an ad's events. */
public interface AdSink {
    void dispatch(Object event);
}
