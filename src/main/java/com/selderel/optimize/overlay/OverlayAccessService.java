/*
 * Accessibility service that only registers itself with AccessBridge while the system keeps it
 * bound. It ignores every event and interruption; onServiceConnected attaches it, and both
 * onUnbind and onDestroy detach it.
 */
package com.selderel.optimize.overlay;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import unnamed.AccessBridge;

/**
 * The app's accessibility service. While the user has it enabled and the system has bound it,
 * {@link AccessBridge} hands it to the overlay tools that need it (screenshot, sweep, boost).
 */
public final class OverlayAccessService extends AccessibilityService {
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessBridge.get(this).attach(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Detaching here and again in onDestroy means either teardown path alone removes the
        // service from the bridge.
        AccessBridge.get(this).detach(this);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        AccessBridge.get(this).detach(this);
        super.onDestroy();
    }
}
