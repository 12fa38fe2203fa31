/*
 * A plain mutable holder of touch sensitivity settings. ScriptWriter turns it into the
 * "sensitivity" line of the touch script.
 */
package unnamed;

/**
 * Touch sensitivity settings: on for every app or only the game (global), acceleration, the
 * selected zone 0..3 and the X / Y multiplier of each zone.
 */
public final class SensitivityConfig {
    public boolean global;
    public boolean acceleration;
    /**
     * Zones run from 0 to 3, and the default is 2.
     */
    public int zone = 2;
    /**
     * One multiplier per zone, all starting at 1.4.
     */
    public final float[] xValues = {1.4f, 1.4f, 1.4f, 1.4f};
    public final float[] yValues = {1.4f, 1.4f, 1.4f, 1.4f};

    /**
     * Builds a separate copy. The arrays are copied element by element, so editing the copy leaves
     * the original untouched.
     */
    public SensitivityConfig copy() {
        SensitivityConfig c = new SensitivityConfig();
        c.global = global;
        c.acceleration = acceleration;
        c.zone = zone;
        System.arraycopy(xValues, 0, c.xValues, 0, 4);
        System.arraycopy(yValues, 0, c.yValues, 0, 4);
        return c;
    }
}
