/*
 * Calls the three-argument startForeground, available from API 29, declaring the special-use type;
 * a repeat call with the same NOTIFICATION_ID updates the same notification.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Puts the overlay service in the foreground with the special-use type that API 34 requires. */
public final class ForegroundCompat {
    /** The id of the overlay's foreground notification. */
    public static final int NOTIFICATION_ID = 4201;

    private ForegroundCompat() {
    }

    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
