package unnamed;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbConnection;
import io.github.muntashirakon.adb.AdbStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Runs commands as the shell user over an ADB connection ("shell:" streams). Without a manager
 * of its own it uses the app's AdbKeyManager once one exists.
 */
public final class AdbShellExecutor implements ShellExecutor {
    public final AbsAdbConnectionManager manager;

    public AdbShellExecutor(AbsAdbConnectionManager manager) {
        this.manager = manager;
    }

    public AbsAdbConnectionManager manager() {
        if (manager != null) return manager;
        synchronized (AdbKeyManager.class) {
            return AdbKeyManager.instance;
        }
    }

    /** True while the connection is up. */
    public boolean isConnected() {
        AbsAdbConnectionManager m = manager();
        AdbConnection c = m == null ? null : m.getAdbConnection();
        return c != null && c.isConnected() && c.isConnectionEstablished();
    }

    @Override
    public int getPort() {
        return isConnected() ? 5555 : -1;
    }

    @Override
    public CodeLabel runCommand(String command) {
        try (AdbStream stream = open("(" + command + "\n); echo __ZEC__$?")) {
            byte[] out = ShellStreams.readAll(stream.openInputStream());
            return ShellStreams.splitExit(new String(out, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new CodeLabel(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public ProbeSession openStream(String command, ShellOutputListener callback, Runnable onComplete) throws IOException {
        AdbStream stream = open(command);
        return ShellStreams.pump("adb-stream", stream.openInputStream(), callback, onComplete, stream);
    }

    @Override
    public byte[] readFile(String path) throws IOException {
        try (AdbStream stream = open("cat " + ShellStreams.quote(path))) {
            return ShellStreams.readAll(stream.openInputStream());
        }
    }

    private AdbStream open(String command) throws IOException {
        AbsAdbConnectionManager m = manager();
        if (m == null || !isConnected()) throw new IOException("no ADB connection");
        try {
            return m.openStream("shell:" + command);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
