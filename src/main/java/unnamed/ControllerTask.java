package unnamed;

/**
 * Runs one controller operation, selected by kind, for the host.
 */
public final class ControllerTask implements Runnable {

    public final PlayerHost host;

    public final int kind;

    public ControllerTask(PlayerHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PlayerHost host = this.host;
        switch (kind) {
            case 0: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    // The first start initializes the controller once.
                    if (!host.initialized) {
                        controller.init();
                        host.initialized = true;
                    }
                    host.controller.start();
                }
                return;
            }
            case 1: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    controller.pause();
                }
                return;
            }
            default: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    controller.stop();
                }
                return;
            }
        }
    }
}
