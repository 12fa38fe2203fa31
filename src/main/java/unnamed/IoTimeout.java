/*
 * Holds a per-operation timeout and an optional absolute deadline, both in nanoTime units; NONE,
 * whose fields are all zero or false, sets neither. throwIfReached checks for an interrupt first
 * and then the deadline, and newTimeoutException builds the error for an operation that ran over.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * How long an I/O operation may take: a timeout per operation and an optional deadline, both in
 * {@link System#nanoTime()} units.
 */
public class IoTimeout {
    /** A timeout with neither a time limit nor a deadline. */
    public static final IoTimeout NONE = new IoTimeout();

    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanos;

    /** Returns the deadline; throws IllegalStateException when none is set. */
    public long deadlineNanoTime() {
        // Tests hasDeadline rather than the value, because a deadline of 0 is a valid nanoTime
        // reading.
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanos;
    }

    /** Throws when the thread was interrupted or the deadline has passed. */
    public void throwIfReached() throws InterruptedIOException {
        // isInterrupted leaves the interrupt flag set, so the caller still sees it.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Compares the difference with 0 rather than comparing the two times, which keeps working
        // when nanoTime wraps around; with a deadline of 100 and a current time of 100 the
        // difference is 0, so reaching the deadline exactly counts as reached.
        if (hasDeadline && deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    /** Returns the exception thrown for a timed-out operation, with the cause when there is one. */
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        // Leaves the cause unset when the input is null, so a later initCause call is still
        // possible.
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
