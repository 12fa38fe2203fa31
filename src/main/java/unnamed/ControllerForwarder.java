/*
 * Adapts a held controller to two callback interfaces. Each overload passes the controller and its
 * argument on to a different static method of the controller's class.
 */
package unnamed;

public final class ControllerForwarder implements com.ironsource.h7, com.ironsource.m4.d {
    public final com.ironsource.sdk.controller.v controller;

    public ControllerForwarder(com.ironsource.sdk.controller.v controller) {
        this.controller = controller;
    }

    @Override
    public void a(com.ironsource.d7 info) {
        com.ironsource.sdk.controller.v.a(this.controller, info);
    }

    @Override
    public void a(com.ironsource.g7 info) {
        com.ironsource.sdk.controller.v.d(this.controller, info);
    }
}
