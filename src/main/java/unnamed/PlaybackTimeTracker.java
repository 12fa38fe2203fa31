/*
 * Keeps the last output line that parses as an integer; the one-element array lets the caller read
 * that value after the listener has run.
 */
package unnamed;

/**
 * Reads the touch helper's status from its output (ActionRunnable4 case 8, kind 27): a line that
 * is a number is the helper's status, kept in {@code status[0]} for UiTask case 12.
 */
public final class PlaybackTimeTracker implements ShellOutputListener {
    public final int[] status;
    public final int kind;

    public PlaybackTimeTracker(int[] status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onLine(String line) {
        try {
            // Surrounding whitespace is trimmed, so " 3 " gives 3; a later number overwrites an
            // earlier one.
            status[0] = Integer.parseInt(line.trim());
        } catch (NumberFormatException e) {
            // other output of the helper
        }
    }
}
