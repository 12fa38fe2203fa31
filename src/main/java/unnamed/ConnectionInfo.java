package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.selderel.optimize.R;

/**
 * The OTG connection of the pair screen (role 'k': this phone is the USB host of another phone).
 * State: 1 idle, 2 scanning / waiting for USB permission, 3 device found, 4 activating, 5 TCP/IP
 * active. Each change is copied into {@link AccessManager#storage} for the status card.
 */
public final class ConnectionInfo {
    public static final String ACTION_USB_PERMISSION = "com.selderel.optimize.OTG_USB_PERMISSION";

    public final AccessManager accessManager;
    public final Context context;
    public final UsbManager usbManager;
    public volatile int state = 1;
    public volatile UsbDevice device;
    public DispatchReceiver receiver;
    public volatile OtgRelay relay;

    public ConnectionInfo(AccessManager accessManager, Context context) {
        this.accessManager = accessManager;
        this.context = context;
        this.usbManager = context.getSystemService(UsbManager.class);
    }

    /** The ADB interface of a device (vendor class 0xff, subclass 0x42, protocol 1), or null. */
    public static UsbInterface adbInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface itf = device.getInterface(i);
            if (itf.getInterfaceClass() == 0xff && itf.getInterfaceSubclass() == 0x42
                    && itf.getInterfaceProtocol() == 1) return itf;
        }
        return null;
    }

    /** Scans again: finds a USB device with an ADB interface and asks for permission to use it. */
    public void reset() {
        if (relay != null) {
            relay.close();
            relay = null;
        }
        device = null;
        update(2, null, false);
        UsbDevice found = null;
        if (usbManager != null) {
            for (UsbDevice d : usbManager.getDeviceList().values()) {
                if (adbInterface(d) != null) {
                    found = d;
                    break;
                }
            }
        }
        if (found == null) {
            update(1, context.getString(R.string.pr_otg_detached), true);
            return;
        }
        device = found;
        if (usbManager.hasPermission(found)) {
            update(3, context.getString(R.string.pr_otg_found), false);
            return;
        }
        receiver = new DispatchReceiver(this, 4);
        context.registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        usbManager.requestPermission(found, pi);
    }

    public void setStatus(int state, String message, boolean error) {
        update(state, message, error);
    }

    /** Keeps the state and its message and tells the pair screen and the access listeners. */
    public void update(int state, String message, boolean error) {
        this.state = state;
        AccessManager.Storage s = accessManager.storage;
        s.otgState = state;
        s.message = message;
        s.error = error;
        Object listener = s.listener;
        if (listener instanceof Runnable) accessManager.mainHandler.post((Runnable) listener);
        accessManager.notifyStatusChanged();
    }
}
