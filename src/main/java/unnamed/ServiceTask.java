/*
 * Runnable that branches on kind. Kind 0 calls refreshPermit on whatever thread runs the task. Any
 * other kind calls the core's featureOpen with the controller's package and posts the result to
 * the service's handler as an ActionRunnable2 of kind 8.
 */
package unnamed;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.OverlayService;

/**
 * The overlay service's permit work: kind 0 is the scheduled permit check (on the main thread),
 * kind 1 the renewal (on its own thread), which asks the server to open the game space again and
 * hands the answer back to the main thread.
 */
public final class ServiceTask implements Runnable {
    public final OverlayService service;
    public final int kind;

    public ServiceTask(OverlayService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.refreshPermit();
            return;
        }
        FloatingBallController controller = service.controller;
        // A missing controller sends null as the package rather than failing here.
        String pkg = controller != null ? controller.ownPackage : null;
        // 1 renewed, -1 server unreachable (retried within the grace time), else refused.
        int result = ZyCore.featureOpen(0, pkg);
        // Posting hands the server's answer back to the handler's thread, since this branch runs
        // away from it.
        service.handler.post(new ActionRunnable2(result, 8, service));
    }
}
