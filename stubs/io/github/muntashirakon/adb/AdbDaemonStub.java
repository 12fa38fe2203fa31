// Stand-in for the phone's ADB daemon side that libadb-android (io.github.muntashirakon:libadb-android,
// not served) talks to. It holds what a daemon holds: the pairing code shown on screen, the
// services it advertises over mDNS and whether a host has paired. A test sets these.
package io.github.muntashirakon.adb;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/** The daemon side of the ADB stand-in; shell commands it receives run on this machine's shell. */
public final class AdbDaemonStub {
    private static final Map<String, Object[]> SERVICES = new HashMap<>();
    private static String pairingCode;
    private static boolean paired;
    private static int tcpipPort = -1;

    private AdbDaemonStub() {
    }

    /** Sets the code the daemon accepts for pairing; null refuses every code. */
    public static synchronized void setPairingCode(String code) {
        pairingCode = code;
    }

    /** Advertises a service type (e.g. "adb-tls-pairing", "adb-tls-connect") at host:port. */
    public static synchronized void advertise(String serviceType, InetAddress host, int port) {
        SERVICES.put(serviceType, new Object[]{host, port});
    }

    /** Stops advertising a service type. */
    public static synchronized void withdraw(String serviceType) {
        SERVICES.remove(serviceType);
    }

    /** Forgets the pairing, the advertised services and the tcpip port. */
    public static synchronized void reset() {
        SERVICES.clear();
        pairingCode = null;
        paired = false;
        tcpipPort = -1;
    }

    public static synchronized boolean isPaired() {
        return paired;
    }

    /** The port last asked for with "tcpip:PORT", or -1. */
    public static synchronized int tcpipPort() {
        return tcpipPort;
    }

    /** The advertised host and port of a service type, or null. */
    public static synchronized Object[] find(String serviceType) {
        return SERVICES.get(serviceType);
    }

    static synchronized boolean checkPairingCode(String code) {
        // A wrong code also clears an earlier pairing, whereas adbd keeps hosts it has paired
        // with.
        paired = pairingCode != null && pairingCode.equals(code);
        return paired;
    }

    static synchronized void setTcpipPort(int port) {
        tcpipPort = port;
    }
}
