/*
 * Plain mutable flags, all false until the GFX load task fills them. The two arrays have fixed
 * lengths 4 and 3.
 */
package unnamed;

/** What the GFX page can set on this device; filled by the GFX load task. */
public final class DeviceSupport {
    /** Per entry of {@link GfxOverlayManager#REFRESH_RATES}: the display offers that rate. */
    public final boolean[] hzSupported = new boolean[4];
    /** Per entry of {@link GfxOverlayManager#COLOR_MODE_IDS}: the vendor declares that mode. */
    public final boolean[] colorModeSupported = new boolean[3];
    /** FPS and resolution interventions (API 33+). */
    public boolean supported;
    /**
     * Like supported, each of these flags stays false unless the load task sets it.
     */
    public boolean gameModeSupported;
    public boolean fixedSupported;
    public boolean gameDriverSupported;
    public boolean vulkanSupported;
}
