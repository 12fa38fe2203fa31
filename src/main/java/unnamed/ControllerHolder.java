package unnamed;

/** The refresh-rate picker's link back to the ball controller. */
public final class ControllerHolder {
    public final FloatingBallController controller;

    public ControllerHolder(FloatingBallController controller) {
        this.controller = controller;
    }
}
