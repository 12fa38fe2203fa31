// Stand-in for io.github.muntashirakon.adb.AdbStream (libadb-android, not served). A "shell:"
// stream runs its command on this machine's shell and reads back its output.
package io.github.muntashirakon.adb;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** One stream opened on an ADB connection. */
public class AdbStream implements Closeable {
    private final Process process;
    private final InputStream input;
    private volatile boolean closed;

    AdbStream(Process process) {
        this.process = process;
        this.input = process.getInputStream();
    }

    AdbStream(byte[] reply) {
        this.process = null;
        this.input = new ByteArrayInputStream(reply);
    }

    /**
     * Reading is all a stream offers here; libadb's AdbStream also has openOutputStream.
     */
    public InputStream openInputStream() {
        return input;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        if (process != null) process.destroy();
        input.close();
    }
}
