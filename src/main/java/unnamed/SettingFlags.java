/*
 * Plain mutable flags, all false until set, each saying whether one display setting may be changed
 * on this device.
 */
package unnamed;

/**
 * What the motion (MR) settings can change on this device: resolution and FPS (game mode
 * interventions), saturation and colour mode, and whether the saturation call was confirmed by a
 * probe.
 */
public final class SettingFlags {
    public boolean motionSupported;
    public boolean saturationSupported;
    public boolean colorSupported;
    public boolean fpsSupported;
    /** The SurfaceFlinger saturation call was probed on this device state and answered. */
    public boolean verified;
}
