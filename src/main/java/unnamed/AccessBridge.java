/*
 * Process-wide holder for the currently connected AccessibilityService. The service calls attach
 * when it connects and detach when it goes away, and other code reads it through service(),
 * getting null while it is off.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;

/** Holds the app's accessibility service while the system has it connected. */
public final class AccessBridge {
    static AccessBridge instance;

    /**
     * Volatile, because the service thread writes it and other threads read it.
     */
    private volatile AccessibilityService service;

    private AccessBridge() {
    }

    public static synchronized AccessBridge get(Context context) {
        // get is synchronized, so concurrent first calls create only one instance.
        if (instance == null) instance = new AccessBridge();
        return instance;
    }

    /** The connected service, or null while it is off. */
    public AccessibilityService service() {
        return service;
    }

    public void attach(AccessibilityService s) {
        service = s;
    }

    public void detach(AccessibilityService s) {
        // Only clears the holder when the same instance detaches, so a late detach from an older
        // service cannot clear a newer one.
        if (service == s) service = null;
    }
}
