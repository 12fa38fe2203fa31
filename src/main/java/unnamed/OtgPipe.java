/*
 * Copies bulk data in one direction between the TCP client and the USB endpoints, running on its
 * own thread. It stops when either side ends or fails and then closes the whole relay, shutting
 * the socket and USB connection that the opposite pipe also uses.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Copies bytes one way for an {@link OtgRelay}: direction 0 socket to USB, 1 USB to socket. */
public final class OtgPipe implements Runnable {
    public final OtgRelay relay;
    public final Socket socket;
    public final int direction;

    public OtgPipe(OtgRelay relay, Socket socket, int direction) {
        this.relay = relay;
        this.socket = socket;
        this.direction = direction;
    }

    @Override
    public void run() {
        byte[] buf = new byte[16384];
        try {
            if (direction == 0) {
                InputStream in = socket.getInputStream();
                int n;
                while ((n = in.read(buf)) > 0) {
                    int off = 0;
                    while (off < n) {
                        // bulkTransfer may take fewer bytes than it is offered, so the loop sends
                        // the rest. Each write waits at most 5000 ms, and a negative count ends
                        // the copy through the catch.
                        int w = relay.connection.bulkTransfer(relay.out, buf, off, n - off, 5000);
                        if (w < 0) throw new java.io.IOException("USB write failed");
                        off += w;
                    }
                }
            } else {
                OutputStream out = socket.getOutputStream();
                while (true) {
                    // A timeout of 0 waits for USB data with no limit; a negative count means the
                    // transfer failed and ends the loop.
                    int n = relay.connection.bulkTransfer(relay.in, buf, buf.length, 0);
                    if (n < 0) break;
                    out.write(buf, 0, n);
                    // Flushed straight away so each USB packet reaches the client without waiting
                    // for more data.
                    out.flush();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached on end of stream, on failure and on exception alike.
        relay.close();
    }
}
