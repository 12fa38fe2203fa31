/*
 * apply() and refresh() queue applyNow() on a single-thread executor, so the shell changes run one
 * at a time and off the caller's thread; applyNow is also synchronized. Each setting follows the
 * same pattern: on the first turn-on the current global values are read and saved with a flag,
 * then the new values are written; when the setting is turned off with the flag set, the saved
 * values are written back and the flag is cleared. The string "null" marks a value that was absent
 * or unreadable, and it is restored by deleting the key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The overlay's network settings, applied through the shell: a private DNS server (pref "dns":
 * 0 default, 1 1.1.1.1, 2 8.8.8.8) and the scan guard (pref "scan": background Wi-Fi and
 * Bluetooth scanning off while playing). The values found before are saved and put back in
 * restore mode, or when a setting is turned off.
 */
public final class Preferences {
    /**
     * Index 0 is null because mode 0 leaves the system default; a dns pref outside 1 to length−1
     * is treated like 0.
     */
    static final String[] DNS_HOSTS = {null, "one.one.one.one", "dns.google"};

    public final Context context;
    public final Object listener;
    public final SharedPreferences prefs;
    /**
     * One thread, so queued applies run in the order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean restoreMode;
    public boolean notifyUser = true;
    /**
     * Set from outside; once it is true, refresh queues nothing.
     */
    public volatile boolean closed;
    /**
     * True only while applyNow is inside its try block.
     */
    public volatile boolean running;

    public Preferences(Context context, Object listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.prefs = this.context.getSharedPreferences("selderel_network", Context.MODE_PRIVATE);
    }

    /** Applies (or, in restore mode, undoes) the settings on the executor. */
    public final void apply() {
        // Queued rather than run here because the shell commands may block.
        this.executor.execute(new SamplerTask(this, 1));
    }

    /** Called after the panel changed a pref. */
    public final void refresh() {
        if (!this.closed) apply();
    }

    /** Runs on the executor. */
    public final synchronized void applyNow() {
        AccessManager am = AccessManager.getInstance(this.context);
        // Without an active access method nothing changes, not even a pending restore.
        if (am.getActiveMethod() == null) return;
        this.running = true;
        try {
            // Restore mode forces 0, so the branch below puts back any saved DNS values.
            int dns = this.restoreMode ? 0 : this.prefs.getInt("dns", 0);
            boolean dnsApplied = this.prefs.getBoolean("dns_applied", false);
            if (dns > 0 && dns < DNS_HOSTS.length) {
                // Saved only on the first apply, so a later apply with another server does not
                // replace the original values with the app's own.
                if (!dnsApplied) {
                    this.prefs.edit()
                            .putString("dns_mode", read(am, "private_dns_mode"))
                            .putString("dns_spec", read(am, "private_dns_specifier"))
                            .commit();
                }
                am.executeCommand("settings put global private_dns_mode hostname");
                am.executeCommand("settings put global private_dns_specifier " + DNS_HOSTS[dns]);
                // The command results are not checked; the flag records that originals are saved
                // and must be put back.
                this.prefs.edit().putBoolean("dns_applied", true).commit();
            } else if (dnsApplied) {
                // Falls back to "null", which deletes the key, when nothing was saved.
                write(am, "private_dns_mode", this.prefs.getString("dns_mode", "null"));
                write(am, "private_dns_specifier", this.prefs.getString("dns_spec", "null"));
                this.prefs.edit().putBoolean("dns_applied", false).commit();
            }

            // The scan values go in their own file, apart from the DNS ones.
            SharedPreferences guard = this.context.getSharedPreferences("selderel_scan_guard", Context.MODE_PRIVATE);
            // Restore mode turns this off too, so the saved scan values come back.
            boolean scan = !this.restoreMode && this.prefs.getBoolean("scan", false);
            boolean saved = guard.getBoolean("saved", false);
            if (scan) {
                if (!saved) {
                    // The values and the saved flag are written together in one commit.
                    guard.edit()
                            .putString("wifi", read(am, "wifi_scan_always_enabled"))
                            .putString("ble", read(am, "ble_scan_always_enabled"))
                            .putBoolean("saved", true)
                            .commit();
                }
                am.executeCommand("settings put global wifi_scan_always_enabled 0");
                am.executeCommand("settings put global ble_scan_always_enabled 0");
            } else if (saved) {
                write(am, "wifi_scan_always_enabled", guard.getString("wifi", "null"));
                write(am, "ble_scan_always_enabled", guard.getString("ble", "null"));
                guard.edit().putBoolean("saved", false).commit();
            }
        } finally {
            // Placed in finally, so an exception from a command does not leave running stuck at
            // true.
            this.running = false;
        }
    }

    static String read(AccessManager am, String key) {
        // A failed command and blank output both become "null"; for example, code 0 with output "
        // 1\n" returns "1".
        CodeLabel r = am.executeCommand("settings get global " + key);
        String v = r.label == null ? "" : r.label.trim();
        return r.code != 0 || v.isEmpty() ? "null" : v;
    }

    static void write(AccessManager am, String key, String value) {
        // "null" deletes the key, so a setting that was absent before becomes absent again; any
        // other value is quoted for the shell.
        if ("null".equals(value)) am.executeCommand("settings delete global " + key);
        else am.executeCommand("settings put global " + key + " " + ShellStreams.quote(value));
    }
}
