// Stand-in for io.github.muntashirakon.adb.android.AdbMdns (libadb-android, not served). Instead
// of browsing mDNS it looks the service type up among the services the daemon stand-in
// advertises (AdbDaemonStub.advertise).
package io.github.muntashirakon.adb.android;

import android.content.Context;

import io.github.muntashirakon.adb.AdbDaemonStub;

import java.net.InetAddress;

/** Reports the host and port of an advertised ADB service type. */
public class AdbMdns {
    public static final String SERVICE_TYPE_ADB = "adb";
    public static final String SERVICE_TYPE_TLS_PAIRING = "adb-tls-pairing";
    public static final String SERVICE_TYPE_TLS_CONNECT = "adb-tls-connect";

    /** Called with the discovered host and port. */
    public interface OnAdbDaemonDiscoveredListener {
        void onPortChanged(InetAddress hostAddress, int port);
    }

    private final String serviceType;
    private final OnAdbDaemonDiscoveredListener listener;
    private volatile boolean running;

    public AdbMdns(Context context, String serviceType, OnAdbDaemonDiscoveredListener listener) {
        this.serviceType = serviceType;
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        running = true;
        Thread thread = new Thread(() -> {
            // Looks up once and reports at most once, so a service advertised after start() is
            // missed, unlike the library, which keeps browsing until stop().
            Object[] found = AdbDaemonStub.find(serviceType);
            if (running && found != null) {
                listener.onPortChanged((InetAddress) found[0], (Integer) found[1]);
            }
        }, "adb-mdns-" + serviceType);
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
