package unnamed;

public final class RefreshRunnable implements Runnable {
    public final int $tag;
    public final AdController controller;

    public RefreshRunnable(AdController ac, int i) {
        controller = ac;
        $tag = i;
    }

    @Override
    public final void run() {
        switch ($tag) {
            case 0:
                controller.refresh();
                return;
            case 1:
                controller.refresh();
                return;
            case 2:
                controller.refresh();
                return;
            case 3:
                controller.refresh();
                return;
            default:
                AdController ac = controller;
                ac.refreshPending.set(false);
                ac.refresh();
                return;
        }
    }
}
