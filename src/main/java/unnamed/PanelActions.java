/*
 * One constructor fills every field from its two arguments, so callers read whichever name fits
 * the kind. controller and sampleNumbers share the first value; settings, monitorViews and offsets
 * share the second.
 */
package unnamed;

/**
 * A pair of values handed to a panel or reader: the controller (or first array) and the settings
 * (or second array). kind tells which pairing it is.
 */
public final class PanelActions {
    public final int kind;
    public final Object controller;
    public final Object settings;
    /**
     * Holds the same value as settings and offsets.
     */
    public final Object monitorViews;
    /** Kind 29, a FLAC seek table: the sample numbers and the byte offsets of its points. */
    public final Object sampleNumbers;
    public final Object offsets;

    public PanelActions(int kind, Object controller, Object second) {
        this.kind = kind;
        this.controller = controller;
        this.settings = second;
        this.monitorViews = second;
        this.sampleNumbers = controller;
        this.offsets = second;
    }
}
