package unnamed;

/** Checked failure that {@link DispatchCallable#call} may report. */
public class ProcessingException extends Exception {
}
