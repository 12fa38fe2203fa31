// Stand-in for io.github.muntashirakon.adb.AdbConnection (libadb-android, not served): a TCP
// connection to the daemon's host and port on this machine.
package io.github.muntashirakon.adb;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

/** One open connection to an ADB daemon. */
public class AdbConnection implements Closeable {
    private final Socket socket;

    AdbConnection(Socket socket) {
        this.socket = socket;
    }

    public boolean isConnected() {
        return socket.isConnected() && !socket.isClosed();
    }

    public boolean isConnectionEstablished() {
        // Same as isConnected here; libadb waits for the daemon's handshake.
        return isConnected();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
