/*
 * Static helpers for the shell executors. They read a stream fully, quote an argument for sh, pump
 * a stream's lines on a daemon thread behind a session, and split the exit marker from the output.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Stream helpers shared by the ShellExecutor implementations. */
final class ShellStreams {
    private ShellStreams() {
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop stops at the end of the stream, when read returns -1.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Quotes s for sh. */
    static String quote(String s) {
        // Wraps the string in single quotes and turns each inner quote into close, escaped quote,
        // reopen; for example, it's becomes 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }

    /**
     * Reads lines from in on a new thread and hands them to listener, then runs onComplete;
     * the returned session closes through closer.
     */
    static ProbeSession pump(String name, InputStream in, ShellOutputListener listener, Runnable onComplete,
                             AutoCloseable closer) {
        // One-element array used as a flag the lambda can set; access is synchronized on it so
        // alive sees the update.
        final boolean[] done = new boolean[1];
        Thread thread = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (listener != null) listener.onLine(line);
                }
            } catch (Exception ignored) {
                // A closed or broken stream ends the session.
            } finally {
                // The flag is set before onComplete runs, so onComplete already sees alive()
                // return false.
                synchronized (done) {
                    done[0] = true;
                }
                if (onComplete != null) onComplete.run();
            }
        }, name);
        // A daemon thread, so a reader blocked on an open stream does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
        return new ProbeSession() {
            @Override
            public boolean alive() {
                synchronized (done) {
                    return !done[0];
                }
            }

            @Override
            public void close() {
                try {
                    // Closing through the closer ends the stream, which makes readLine fail or
                    // return null and so ends the thread.
                    closer.close();
                } catch (Exception ignored) {
                }
            }
        };
    }

    /** Splits output that ends with the marker line "__ZEC__&lt;exit status&gt;" into code and text. */
    static CodeLabel splitExit(String out) {
        int index = out.lastIndexOf("__ZEC__");
        // Without the marker, the whole output is returned with code 1.
        if (index < 0) return new CodeLabel(1, out);
        int code;
        try {
            // Skips the seven marker characters; for example, "ok\n__ZEC__0\n" yields code 0 and
            // the text "ok\n".
            code = Integer.parseInt(out.substring(index + 7).trim());
        } catch (NumberFormatException e) {
            // An unparsable status counts as code 1.
            code = 1;
        }
        return new CodeLabel(code, out.substring(0, index));
    }
}
