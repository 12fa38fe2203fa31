/*
 * Implements ShellExecutor by starting every command through su -c with stderr merged into stdout,
 * so callers get one combined text. runCommand blocks until the process exits and turns I/O
 * failure or interruption into a CodeLabel with code -1. openStream hands the live output to
 * ShellStreams.pump, which gets process::destroy to end it. readFile runs cat on the quoted path.
 * suPresent only looks for an executable su file and never runs it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Runs commands as root through "su -c". */
public final class RootShellExecutor implements ShellExecutor {

    /** True when an su binary is present in one of the usual places. */
    public static boolean suPresent() {
        String path = System.getenv("PATH");
        // The fixed directories come after PATH, so they are still searched when PATH is unset;
        // with PATH "/bin", "/bin" is checked first.
        String dirs = (path == null ? "" : path + ":") + "/system/bin:/system/xbin:/sbin:/su/bin:/debug_ramdisk";
        for (String dir : dirs.split(":")) {
            // Empty pieces from leading, trailing or doubled colons are skipped, since new File
            // with an empty parent resolves against the root directory.
            if (!dir.isEmpty() && new File(dir, "su").canExecute()) return true;
        }
        return false;
    }

    @Override
    public int getPort() {
        // A root shell has no port, so -1 is returned.
        return -1;
    }

    @Override
    public CodeLabel runCommand(String command) {
        try {
            Process process = start(command);
            String out = new String(ShellStreams.readAll(process.getInputStream()), StandardCharsets.UTF_8);
            // All output is read before waitFor, so the child cannot block on a full pipe while
            // this thread waits for it to exit.
            return new CodeLabel(process.waitFor(), out);
        } catch (IOException e) {
            return new CodeLabel(-1, String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up the stack still see the
            // interruption.
            Thread.currentThread().interrupt();
            return new CodeLabel(-1, "interrupted");
        }
    }

    @Override
    public ProbeSession openStream(String command, ShellOutputListener callback, Runnable onComplete) throws IOException {
        Process process = start(command);
        return ShellStreams.pump("root-stream", process.getInputStream(), callback, onComplete, process::destroy);
    }

    @Override
    public byte[] readFile(String path) throws IOException, InterruptedException {
        Process process = start("cat " + ShellStreams.quote(path));
        byte[] data = ShellStreams.readAll(process.getInputStream());
        // A non-zero exit from cat counts as failure even if some bytes were read, because the
        // merged stream may hold error text instead of file data.
        if (process.waitFor() != 0) throw new IOException("cannot read " + path);
        return data;
    }

    private static Process start(String command) throws IOException {
        Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
        // Closing stdin at once means a command that reads input gets end-of-file and exits
        // instead of waiting forever.
        process.getOutputStream().close();
        return process;
    }
}
