/*
 * One method receives each uncaught exception to be reported.
 */
package unnamed;

/**
 * Reports an uncaught exception of the ads code.
 */
public interface ExceptionReporter {
    void report(Throwable error);
}
