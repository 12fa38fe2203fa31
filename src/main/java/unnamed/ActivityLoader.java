/*
 * Runs off the main thread and hands its result back through the activity's uiHandler, so the
 * shell check and the network connect never block the UI. Mode 0 posts the capabilities, and
 * whether an access method is active, to ActionRunnable4. Any other mode pings and posts the stats
 * row's text. The ping goes through target, which picks host:port, then ping, which parses and
 * times the connect.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Background loads of the game space screen. Mode 0 reads whether the texture and motion
 * settings can be applied (a shell is available) and their capabilities, for the card badges.
 * Mode 1 measures the ping of the stats row: the time to open a TCP connection to the network's
 * DNS server on port 53, or to the host:port of the system property "selderel.ping.target".
 */
public final class ActivityLoader implements Runnable {
    public static final String PING_TARGET_PROPERTY = "selderel.ping.target";

    public final GameSpaceActivity activity;
    public final Context appContext;
    public final int mode;

    public ActivityLoader(GameSpaceActivity activity, Context appContext, int mode) {
        this.activity = activity;
        this.appContext = appContext;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            boolean canApply = AccessManager.getInstance(appContext).getActiveMethod() != null;
            SettingFlags caps = GfxOverlayManager.loadCaps(appContext);
            activity.uiHandler.post(new ActionRunnable4(0, activity, caps, canApply));
            return;
        }
        // Every mode other than 0 is handled as the ping.
        long ms = ping(target(appContext));
        activity.uiHandler.post(() -> {
            // pendingStart is cleared even after the activity is destroyed; only the text update
            // is skipped, since the view may be gone.
            activity.pendingStart = false;
            // A failed ping shows an en dash; a 37 ms connect shows "37 ms".
            if (!activity.destroyed) activity.pingStat.setText(ms < 0 ? "\u2013" : ms + " ms");
        });
    }

    /** host:port to ping, or null when none is known. */
    static String target(Context context) {
        // A set, non-empty property wins over the DNS lookup and is used as given.
        String p = System.getProperty(PING_TARGET_PROPERTY);
        if (p != null && !p.isEmpty()) return p;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network n = cm.getActiveNetwork();
        LinkProperties lp = n != null ? cm.getLinkProperties(n) : null;
        if (lp == null) return null;
        List<InetAddress> dns = lp.getDnsServers();
        // Only the first DNS server is used. An IPv6 address gives, e.g., "fd00::1:53", which ping
        // still splits at the last colon into host fd00::1 and port 53.
        return dns.isEmpty() ? null : dns.get(0).getHostAddress() + ":53";
    }

    /** Milliseconds to connect to host:port, or -1 when it fails within 2 s. */
    static long ping(String target) {
        if (target == null) return -1;
        int colon = target.lastIndexOf(':');
        // colon <= 0 rejects both a missing colon (-1) and an empty host, as in ":53".
        if (colon <= 0) return -1;
        String host = target.substring(0, colon);
        int port;
        try {
            port = Integer.parseInt(target.substring(colon + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
        long start = System.nanoTime();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 2000);
            // Converts elapsed nanoseconds to milliseconds. A connect under 1 ms still reports 1,
            // so 0 never appears and -1 stays the only failure value.
            return Math.max(1, (System.nanoTime() - start) / 1_000_000L);
        } catch (Exception e) {
            return -1;
        }
    }
}
