/*
 * Gives each subclass instance a fixed kind number and holds static helpers that post the
 * wireless-pairing status.
 */
package unnamed;

/**
 * Base of the kind constants (see ByteBufferConstants), which are told apart by identity; also
 * holds static helpers.
 */
public abstract class CommentParser {
    public final int kind;

    public CommentParser(int kind) {
        this.kind = kind;
    }

    /**
     * Shows a wireless-pairing status in the pairing notification. With retry the code reply is
     * offered again; done marks a final result.
     */
    public static void showStatus(android.content.Context context, String text, boolean retry, boolean done) {
        // All display work is handed to PairNotifier with the same four arguments.
        com.selderel.optimize.ui.pusat.PairNotifier.post(context, text, retry, done);
    }

    /** Reports the pairing outcome: a failure offers the code reply again, a success is final. */
    public static void notifyPairResult(android.content.Context context, String text, boolean retry, boolean done) {
        // Passes its arguments through unchanged, so it behaves exactly like showStatus.
        showStatus(context, text, retry, done);
    }
}
