/*
 * Connects the controller's stop callback to OverlayService.
 */
package unnamed;

import com.selderel.optimize.overlay.OverlayService;

/** The overlay service's side of the controller's callbacks; kind tells the owner's role. */
public final class ServiceCallback implements OverlayCallbacks {
    public final OverlayService service;
    public final int kind;

    public ServiceCallback(OverlayService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onStop(String reason) {
        // The reason is stored before stopSelf, so it is already set when the service starts to
        // shut down.
        this.service.stopReason = reason;
        this.service.stopSelf();
    }
}
