/*
 * Holds an input task and a scheduled timeout. releaseResources passes the input to
 * propagateCancellationTo, cancels the timeout without interrupting it, and clears both
 * references. pendingToString describes the input and, while it is still positive, the remaining
 * timeout delay.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedFuture extends AbstractSessionFragment {
    public ListenableTask inputFuture;
    public ScheduledFuture timeoutFuture;

    @Override public void releaseResources() {
        // This runs before the fields are cleared, because it needs the input reference.
        propagateCancellationTo(inputFuture);
        Future<?> localTimeoutFuture = timeoutFuture;
        if (localTimeoutFuture != null) {
            localTimeoutFuture.cancel(false);
        }
        // Clearing the references makes later pendingToString calls return null.
        inputFuture = null;
        timeoutFuture = null;
    }

    @Override public String pendingToString() {
        // Both fields are read into locals once, so the null checks and the later uses see the
        // same values even if releaseResources clears the fields in between.
        ListenableTask localInputFuture = inputFuture;
        Delayed localTimeoutFuture = timeoutFuture;
        if (localInputFuture != null) {
            String inputText = localInputFuture.toString();
            String message = StringHelper.concat("inputFuture=[", inputText,
                    new StringBuilder(inputText.length() + 14), "]");
            if (localTimeoutFuture != null) {
                long delay = localTimeoutFuture.getDelay(TimeUnit.MILLISECONDS);
                // The delay appears only while it is positive; an expired or overdue timeout adds
                // nothing.
                if (delay > 0) {
                    message += ", remaining delay=[" + delay + "";
                }
            }
            return message;
        }
        // Without an input, there is no pending description at all.
        return null;
    }
}
