/*
 * Runs one of three jobs picked by kind, casting target and argument to the types that kind needs.
 * Kinds 5 and 6 call straight into MainActivity. Kind 23 runs the whole USB path in order: it
 * claims the device's ADB interface, wraps its bulk endpoints in an OtgRelay and starts a thread
 * that accepts on the relay's local port. It then connects AdbKeyManager to that port, sends
 * tcpip:5555 and reads the reply. The outcome goes to ConnectionInfo.update, and the relay is
 * always closed and cleared at the end.
 */
package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import com.selderel.optimize.R;

import io.github.muntashirakon.adb.AdbStream;

/**
 * A task told apart by kind, with a target and an argument. Kind 23 activates OTG: it opens the
 * ADB interface of the USB device (the argument) for the {@link ConnectionInfo} (the target),
 * relays an ADB connection to it and switches the other phone's adbd to TCP port 5555. Kind 5
 * switches MainActivity (the target) to a saved tab (the argument); kind 6 runs MainActivity's
 * app-list refresh once the repository (the argument) has loaded.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((com.selderel.optimize.MainActivity) target).selectTab((String) argument);
                return;
            case 6:
                ((com.selderel.optimize.MainActivity) target).repositoryListener.run();
                return;
            case 23: {
                ConnectionInfo otg = (ConnectionInfo) target;
                UsbDevice device = (UsbDevice) argument;
                OtgRelay relay = null;
                try {
                    UsbInterface itf = ConnectionInfo.adbInterface(device);
                    // When there is no ADB interface, no connection is opened, and the job ends in
                    // the same denied error as a refused claim.
                    UsbDeviceConnection conn = itf == null ? null : otg.usbManager.openDevice(device);
                    if (conn == null || !conn.claimInterface(itf, true)) {
                        throw new java.io.IOException(otg.context.getString(R.string.pr_otg_usb_denied));
                    }
                    UsbEndpoint in = null, out = null;
                    // Non-bulk endpoints are skipped, and the last bulk IN and the last bulk OUT
                    // endpoint are the ones kept. Either may stay null if the interface has none.
                    for (int i = 0; i < itf.getEndpointCount(); i++) {
                        UsbEndpoint e = itf.getEndpoint(i);
                        if (e.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                        if (e.getDirection() == UsbConstants.USB_DIR_IN) in = e; else out = e;
                    }
                    relay = new OtgRelay(conn, itf, in, out);
                    // Stored on otg so other code can reach the live relay; finally clears it only
                    // if it still holds this relay.
                    otg.relay = relay;
                    // ActionRunnable kind 21 runs on its own thread and is started before connect,
                    // so the relay's port is being served when AdbKeyManager dials it.
                    new Thread(new ActionRunnable(relay, 21), "selderel-otg-accept").start();
                    AdbKeyManager k = AdbKeyManager.getInstance(otg.context);
                    // Drops any session that is not fully connected before connecting through the
                    // relay.
                    k.disconnectIfNotConnected();
                    if (!k.connect("127.0.0.1", relay.port())) {
                        throw new java.io.IOException(otg.context.getString(R.string.pr_otg_allow_dbg));
                    }
                    String outText;
                    // try-with-resources closes the stream once the reply has been read to its
                    // end.
                    try (AdbStream s = k.openStream("tcpip:5555")) {
                        outText = MathUtil.readFully(s.openInputStream());
                    }
                    // Disconnect errors are ignored; the reply already read decides the result.
                    try { k.disconnect(); } catch (Throwable ignored) { }
                    String lo = outText.toLowerCase();
                    // The reply is plain text, so any mention of fail or error, in any letter
                    // case, counts as failure. The trimmed reply then becomes the message.
                    if (lo.contains("fail") || lo.contains("error")) throw new java.io.IOException(outText.trim());
                    otg.update(5, null, false);
                } catch (Throwable t) {
                    // Every failure, including the IOExceptions thrown above, reaches update as
                    // state 3 with the formatted error and true. Success uses 5, null and false.
                    otg.update(3, otg.accessManager.rootService.formatError(t), true);
                } finally {
                    if (relay != null) relay.close();
                    // Compared by identity, so a different relay stored on otg in the meantime is
                    // kept.
                    if (otg.relay == relay) otg.relay = null;
                }
                return;
            }
            // Any other kind does nothing.
            default:
        }
    }
}
