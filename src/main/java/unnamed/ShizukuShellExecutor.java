/*
 * Shell executor over Shizuku. Each call starts sh through the service, then either reads all
 * output and waits for the exit code, streams the output line by line, or reads a file with cat.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;
import rikka.shizuku.Shizuku;

/**
 * Runs commands through the Shizuku service. Shizuku.newProcess is private in API 13, so the
 * process is started through the service interface the API serves.
 */
public final class ShizukuShellExecutor implements ShellExecutor {

    @Override
    public int getPort() {
        // Returns -1 because this executor uses no port.
        return -1;
    }

    @Override
    public CodeLabel runCommand(String command) {
        try {
            IRemoteProcess process = start(command);
            byte[] out;
            try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream())) {
                // Output is read to the end before waitFor, so a process that fills its pipe is
                // not left blocked while the executor waits.
                out = ShellStreams.readAll(in);
            }
            return new CodeLabel(process.waitFor(), new String(out, StandardCharsets.UTF_8));
        } catch (IOException | RemoteException | RuntimeException e) {
            // Failures become code -1 with the exception's message, which is the string "null"
            // when there is no message.
            return new CodeLabel(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public ProbeSession openStream(String command, ShellOutputListener callback, Runnable onComplete) throws IOException {
        IRemoteProcess process;
        InputStream in;
        try {
            process = start(command);
            in = new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream());
        } catch (RemoteException e) {
            // Remote errors are rethrown as IOException to fit the declared exceptions.
            throw new IOException(e);
        }
        return ShellStreams.pump("shizuku-stream", in, callback, onComplete, () -> {
            // Destroying the process and closing the stream ends the pump thread's read.
            process.destroy();
            in.close();
        });
    }

    @Override
    public byte[] readFile(String path) throws IOException, InterruptedException {
        try {
            // The path is quoted, so spaces or quotes in it reach cat as one argument.
            IRemoteProcess process = start("cat " + ShellStreams.quote(path));
            byte[] data;
            try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream())) {
                data = ShellStreams.readAll(in);
            }
            // A nonzero exit, such as a missing file, becomes an IOException even when some bytes
            // were read.
            if (process.waitFor() != 0) throw new IOException("cannot read " + path);
            return data;
        } catch (RemoteException e) {
            throw new IOException(e);
        }
    }

    private static IRemoteProcess start(String command) throws RemoteException, IOException {
        // When no binder is available the service is null, and that case becomes an IOException.
        IShizukuService service = IShizukuService.Stub.asInterface(Shizuku.getBinder());
        if (service == null) throw new IOException("Shizuku is not running");
        // stderr is folded into stdout by the shell, as the other executors do.
        return service.newProcess(new String[]{"sh", "-c", "exec 2>&1; " + command}, null, null);
    }
}
