/*
 * Single callback that receives an ErrorInfo for each consent form failure.
 */
package unnamed;

/** Receives errors of a consent form. */
public interface ErrorSink {
    void report(ErrorInfo error);
}
