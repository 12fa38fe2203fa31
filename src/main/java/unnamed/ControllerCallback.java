package unnamed;

/** Forwards a value to its controller as command 2 while the controller is enabled (ActionRunnable2 kind 6). */
public final class ControllerCallback {
    public final Controller controller;

    public ControllerCallback(Controller controller) {
        this.controller = controller;
    }

    /** Takes dispatched commands; {@link #enabled} says whether it listens. */
    public abstract static class Controller {
        public boolean enabled;

        public abstract void dispatch(int command, int argument);
    }
}
