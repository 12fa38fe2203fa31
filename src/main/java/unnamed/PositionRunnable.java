package unnamed;

public final class PositionRunnable implements Runnable {
    public final int $tag;
    public final int first;
    public final int second;
    public final PlaybackHost host;

    public PositionRunnable(PlaybackHost host, int n, int n2, int $tag) {
        this.$tag = $tag;
        this.first = n;
        this.second = n2;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.$tag) {
            case 0: {
                final EmbeddedPlaybackHost embedded = (EmbeddedPlaybackHost) this.host;
                final int a = this.first;
                final int b = this.second;
                final VideoPositionListener controller = embedded.controller;
                if (controller != null) {
                    controller.updatePosition(a, b);
                    break;
                }
                break;
            }
            default: {
                final OverlayPlaybackHost overlay = (OverlayPlaybackHost) this.host;
                final int a2 = this.first;
                final int b2 = this.second;
                final VideoPositionListener controller2 = overlay.controller;
                if (controller2 != null) {
                    controller2.updatePosition(a2, b2);
                    break;
                }
                break;
            }
        }
    }
}
