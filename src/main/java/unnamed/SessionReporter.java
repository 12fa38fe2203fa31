package unnamed;

/** Reports ad sessions. */
public interface SessionReporter {
}
