/*
 * Forwards ad frame events to an AdViewBridge, and the kind chosen at construction decides what
 * happens. Kind 0 reports visibility by dispatching onAdVisibilityChanged with isVisible set to
 * the string "1" or "0". Every other kind moves the bridge's ad view to the top-left corner of the
 * event's bounds.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashMap;

public final class AdEventListener3 implements AdResultCallback {
    public final AdViewBridge bridge;
    public final int kind;

    public AdEventListener3(AdViewBridge adViewBridge, int kind) {
        this.kind = kind;
        this.bridge = adViewBridge;
    }

    @Override
    public final void onAdFrameChanged(AdEvent adEvent) {
        // Kind 1 and the default case run the same code, so any kind other than 0 repositions the
        // ad view and dispatches nothing.
        switch (kind) {
            case 0: {
                HashMap hashMap = new HashMap();
                hashMap.put("isVisible", true == adEvent.visible ? "1" : "0");
                bridge.dispatch("onAdVisibilityChanged", hashMap);
                return;
            }
            case 1: {
                Rect bounds = adEvent.bounds;
                bridge.getAdView().setPosition(bounds.left, bounds.top);
                return;
            }
            default: {
                Rect bounds = adEvent.bounds;
                bridge.getAdView().setPosition(bounds.left, bounds.top);
                return;
            }
        }
    }
}
