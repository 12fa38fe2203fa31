/*
 * Called once for each line, without its line terminator, as lines arrive.
 */
package unnamed;

/** Receives the output of a streamed shell command, one line at a time. */
public interface ShellOutputListener {
    void onLine(String line);
}
