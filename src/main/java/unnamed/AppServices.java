package unnamed;

/**
 * Services a panel asks of its host, chosen by kind. Kind 6: the game lab's Fix panel, whose host
 * is the GameLabFragment (banners show as the lab's toast).
 */
public final class AppServices {
    public final Object host;
    public final int kind;

    public AppServices(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** Shows a short message with its icon. */
    public final void showBanner(int iconRes, String text) {
        switch (kind) {
            case 6:
                ((GameLabFragment) host).showToast(iconRes, text);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
