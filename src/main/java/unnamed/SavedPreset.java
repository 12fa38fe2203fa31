/*
 * Immutable record of one saved custom sound; the gains array is stored as passed, so the caller's
 * array and this record share it.
 */
package unnamed;

/** A custom sound saved in one of the three slots: its name, curve, bass, loudness and treble. */
public final class SavedPreset {
    public final String name;
    public final float[] gains;
    public final int bassLevel;
    public final boolean loudnessOn;
    public final int trebleLevel;

    public SavedPreset(String name, float[] gains, int bassLevel, boolean loudnessOn, int trebleLevel) {
        this.name = name;
        this.gains = gains;
        this.bassLevel = bassLevel;
        this.loudnessOn = loudnessOn;
        this.trebleLevel = trebleLevel;
    }
}
