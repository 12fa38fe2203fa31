/*
 * Formats fine-level log lines and readable durations for a RunnerQueue's tasks.
 */
package unnamed;

import java.util.Locale;

/** Fine-level log lines of a RunnerQueue's tasks. */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(QueuedTask task, TaskGroup group, String message) {
        // %-22s pads the message to 22 characters, so the task names after the colon line up.
        RunnerQueue.logger.fine(group.name + " " + String.format(Locale.US, "%-22s", message) + ": " + task.name);
    }

    /** Nanoseconds as a right-aligned duration in s, ms or µs. */
    public static String formatDuration(long nanos) {
        String text;
        // Negative values round away from zero by subtracting half a unit before the truncating
        // division; positive values add half a unit instead. Zero takes the µs branch, where (0 -
        // 500) / 1000 truncates to 0.
        if (nanos <= -999_500_000L) {
            text = ((nanos - 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (nanos <= -999_500L) {
            text = ((nanos - 500_000L) / 1_000_000L) + " ms";
        } else if (nanos <= 0L) {
            text = ((nanos - 500L) / 1_000L) + " µs";
        } else if (nanos < 999_500L) {
            text = ((nanos + 500L) / 1_000L) + " µs";
        } else if (nanos < 999_500_000L) {
            text = ((nanos + 500_000L) / 1_000_000L) + " ms";
        } else {
            text = ((nanos + 500_000_000L) / 1_000_000_000L) + " s ";
        }
        // Padded to width 6. "s" carries a trailing space so that every unit part takes three
        // characters.
        return String.format(Locale.US, "%6s", text);
    }
}
