package unnamed;

/** Reports an ad client's events. */
public interface AdClientReporter {
}
