/*
 * A Runnable that dispatches on kind. Kind 4 probes sysfs USB-type nodes for a fast-charge
 * protocol and posts the result to the panel's handler. Kind 10 activates a HostCallback, and any
 * other kind throws IllegalStateException. The static helpers read a node directly or through a
 * shell command and turn its text into a protocol name.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * A step posted for later, chosen by kind. Kind 4: the battery panel's charge-protocol probe (on
 * its worker). Kind 10: the slot picker closes after its "saved" toast.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            BatteryPanel panel = (BatteryPanel) target;
            String protocol = null;
            // Nodes are tried in usbTypePaths order, and the first that names a fast-charge type
            // wins.
            for (String path : BatteryPanel.usbTypePaths) {
                protocol = fastChargeType(readNode(panel, path));
                if (protocol != null) break;
            }
            // Copied to an effectively final local because the lambda cannot capture the
            // reassigned variable.
            String found = protocol;
            // Both fields are written on the handler's thread, and updateScheduled is cleared even
            // when nothing was found.
            panel.handler.post(() -> {
                panel.chargeProtocol = found;
                panel.updateScheduled = false;
            });
            return;
        }
        if (kind != 10) throw new IllegalStateException("kind " + kind);
        ((HostCallback) target).activate();
    }

    /** A sysfs node's text, read directly or else through the access shell; null when unreadable. */
    static String readNode(BatteryPanel panel, String path) {
        String text = CleanerPresenter.readFirstLine(new File(path));
        // The shell read happens only when the direct read gives null.
        if (text != null) return text;
        CodeLabel r = panel.batteryStats.executeCommand("cat " + path);
        return r.isZero() ? r.label : null;
    }

    /**
     * The fast-charge type that a node names (usb_type marks the current one in brackets, e.g.
     * "SDP [PD] PD_PPS"), as "PD" or "HVDCP 3"; null for a standard charger or none.
     */
    static String fastChargeType(String text) {
        if (text == null) return null;
        String type = text.trim();
        int open = type.indexOf('['), close = type.indexOf(']');
        // Without a well-formed bracket pair, the whole trimmed text is used.
        if (open >= 0 && close > open) type = type.substring(open + 1, close);
        type = type.toUpperCase(Locale.ROOT).replace("USB_", "");
        // For example, "SDP [PD] PD_PPS" gives "PD", and "USB_HVDCP_3" becomes "HVDCP_3" and then
        // "HVDCP 3". "SDP" fails the prefix test and gives null.
        if (!type.startsWith("PD") && !type.startsWith("HVDCP")) return null;
        return type.replace('_', ' ');
    }
}
