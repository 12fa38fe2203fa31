// Stand-in for io.github.muntashirakon.adb.AbsAdbConnectionManager (libadb-android, not served),
// with only the members the app calls. No ADB wire protocol is spoken: a connection is a plain
// TCP connection to the given host and port on this machine, shell streams run their command on
// this machine's shell (sh -c), and pairing checks the code against the one the daemon stand-in
// (AdbDaemonStub) holds.
package io.github.muntashirakon.adb;

import android.content.Context;

import io.github.muntashirakon.adb.android.AdbMdns;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Connects to an ADB daemon and opens streams on the connection. */
public abstract class AbsAdbConnectionManager {
    private String hostAddress = "127.0.0.1";
    private int api;
    private long timeoutMillis = 10000L;
    private volatile AdbConnection connection;

    public abstract String getDeviceName();

    /**
     * The private key and certificate are never read here, so no authentication takes place,
     * unlike libadb, which uses them when it connects.
     */
    public abstract PrivateKey getPrivateKey();

    public abstract Certificate getCertificate();

    public void setApi(int api) {
        this.api = api;
    }

    public int getApi() {
        return api;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        this.timeoutMillis = unit.toMillis(timeout);
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public AdbConnection getAdbConnection() {
        return connection;
    }

    /** Connects to hostAddress:port; false when no TCP connection opens there. */
    public boolean connect(int port) {
        return connect(hostAddress, port);
    }

    public boolean connect(String host, int port) {
        AdbConnection current = connection;
        if (current != null && current.isConnected()) return true;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), (int) Math.min(timeoutMillis, Integer.MAX_VALUE));
        } catch (IOException e) {
            try { socket.close(); } catch (IOException ignored) { }
            return false;
        }
        hostAddress = host;
        // True here means only that the TCP connection opened; nothing has to answer on it.
        connection = new AdbConnection(socket);
        return true;
    }

    /** Finds the daemon's connect service, then connects to it. */
    public boolean autoConnect(Context context, long timeoutMillis) {
        Object[] found = discover(context, AdbMdns.SERVICE_TYPE_TLS_CONNECT, timeoutMillis, 0);
        return found != null && connect(((InetAddress) found[0]).getHostAddress(), (Integer) found[1]);
    }

    /** Like autoConnect, but only for a host the daemon has paired with. */
    public boolean connectTls(Context context, long timeoutMillis) {
        if (!AdbDaemonStub.isPaired()) return false;
        Object[] found = discover(context, AdbMdns.SERVICE_TYPE_TLS_CONNECT, timeoutMillis, 1);
        return found != null && connect(((InetAddress) found[0]).getHostAddress(), (Integer) found[1]);
    }

    /** Pairs with the daemon at host:port; true when the code matches the daemon's. */
    public boolean pair(String host, int port, String pairingCode) throws IOException {
        // The socket is closed again before the code check, so nothing is exchanged at host:port;
        // libadb runs its pairing protocol there.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), (int) Math.min(timeoutMillis, Integer.MAX_VALUE));
        }
        return AdbDaemonStub.checkPairingCode(pairingCode);
    }

    /**
     * Opens a stream: "shell:CMD" runs CMD with sh -c on this machine (stdout and stderr
     * merged); "tcpip:PORT" answers as adbd does.
     */
    public AdbStream openStream(String destination) throws IOException {
        AdbConnection current = connection;
        if (current == null || !current.isConnectionEstablished()) {
            throw new IOException("not connected");
        }
        if (destination.startsWith("shell:")) {
            Process process = new ProcessBuilder("sh", "-c", destination.substring(6))
                    .redirectErrorStream(true).start();
            // Standard input is closed at once, so the command reads end-of-file; libadb's shell
            // streams can also be written to.
            process.getOutputStream().close();
            return new AdbStream(process);
        }
        if (destination.startsWith("tcpip:")) {
            int port;
            try {
                port = Integer.parseInt(destination.substring(6).trim());
            } catch (NumberFormatException e) {
                return new AdbStream("error: invalid port\n".getBytes(StandardCharsets.UTF_8));
            }
            AdbDaemonStub.setTcpipPort(port);
            return new AdbStream(("restarting in TCP mode port: " + port + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        throw new IOException("unsupported destination: " + destination);
    }

    public void disconnect() throws IOException {
        AdbConnection current = connection;
        connection = null;
        if (current != null) current.close();
    }

    public void close() throws IOException {
        disconnect();
    }

    private Object[] discover(Context context, String type, long timeoutMillis, int kind) {
        AtomicReference<InetAddress> host = new AtomicReference<>();
        AtomicInteger port = new AtomicInteger(-1);
        CountDownLatch latch = new CountDownLatch(1);
        AdbMdns mdns = new AdbMdns(context, type, (address, p) -> {
            if (kind == 0) a(host, port, latch, address, p);
            else b(host, port, latch, address, p);
        });
        mdns.start();
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            mdns.stop();
        }
        return port.get() > 0 && host.get() != null ? new Object[]{host.get(), port.get()} : null;
    }

    /** mDNS callback of autoConnect: keeps the first reported host and port. */
    public static void a(AtomicReference<InetAddress> host, AtomicInteger port, CountDownLatch latch,
                         InetAddress address, int p) {
        record(host, port, latch, address, p);
    }

    /** mDNS callback of connectTls. */
    public static void b(AtomicReference<InetAddress> host, AtomicInteger port, CountDownLatch latch,
                         InetAddress address, int p) {
        record(host, port, latch, address, p);
    }

    /** mDNS callback of the pairing lookup. */
    public static void c(AtomicReference<InetAddress> host, AtomicInteger port, CountDownLatch latch,
                         InetAddress address, int p) {
        record(host, port, latch, address, p);
    }

    private static void record(AtomicReference<InetAddress> host, AtomicInteger port, CountDownLatch latch,
                               InetAddress address, int p) {
        if (p > 0 && address != null && latch.getCount() > 0) {
            host.set(address);
            port.set(p);
            latch.countDown();
        }
    }
}
