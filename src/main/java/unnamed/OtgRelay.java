/*
 * Owns the parts of one relay: a loopback server socket with a system-chosen port and a backlog of
 * 1, the claimed USB interface with its bulk in and out endpoints, and the accepted client. The
 * two pipes copy through the connection and endpoints, and each calls close when it stops.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Relays one local TCP client (the ADB connection on 127.0.0.1) to the ADB interface of a USB
 * device: {@link ActionRunnable} kind 21 accepts the client and starts two {@link OtgPipe}s.
 */
public final class OtgRelay {
    public final ServerSocket serverSocket;
    public final UsbDeviceConnection connection;
    public final UsbInterface usbInterface;
    public final UsbEndpoint in;
    public final UsbEndpoint out;
    /**
     * Volatile because the accepting thread sets it while a pipe thread may read it in close.
     */
    public volatile Socket client;

    public OtgRelay(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint in, UsbEndpoint out) throws IOException {
        this.connection = connection;
        this.usbInterface = usbInterface;
        this.in = in;
        this.out = out;
        // Port 0 lets the system pick a free port, which port() reports. Binding to loopback keeps
        // the socket off every other interface.
        this.serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Closes the socket, the client and the USB connection; safe to call more than once. */
    public synchronized void close() {
        // close is synchronized, so two pipes closing at once run these steps one after the other.
        // Each step swallows its own failure so the later steps still run.
        try { serverSocket.close(); } catch (IOException ignored) { }
        Socket c = client;
        if (c != null) {
            try { c.close(); } catch (IOException ignored) { }
        }
        try {
            connection.releaseInterface(usbInterface);
            connection.close();
        } catch (RuntimeException ignored) { }
    }
}
