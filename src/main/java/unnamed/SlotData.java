/*
 * Holds one game's sound settings, copies them with snapshot, and turns them into a
 * comma-separated string and back. parse needs at least 19 fields and clamps each into its range,
 * so a stored string cannot push values outside them; a missing or unreadable field gives the
 * defaults instead. The field order in encode and parse must stay the same.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * The sound panel's settings for a game: the chosen preset (selectedBand: 0 original, 1..7 the
 * preset tiles, 8 custom), each preset's intensity 0..100, the custom curve's six gains in dB
 * (±12), bass 0..100, treble −50..50 and loudness.
 */
public final class SlotData {
    public final float[] eqGains = new float[6];
    public final int[] bandLevels = new int[9];
    public int selectedBand;
    public int bassLevel;
    public int trebleLevel;
    public boolean loudnessOn = true;

    public SlotData() {
        // Every preset starts at intensity 60; gains, bass, treble and the preset start at 0, and
        // loudness starts on.
        Arrays.fill(bandLevels, 60);
    }

    /**
     * The arrays are copied, so edits to the copy never touch this object.
     */
    public final SlotData snapshot() {
        SlotData copy = new SlotData();
        System.arraycopy(eqGains, 0, copy.eqGains, 0, 6);
        System.arraycopy(bandLevels, 0, copy.bandLevels, 0, 9);
        copy.selectedBand = selectedBand;
        copy.bassLevel = bassLevel;
        copy.trebleLevel = trebleLevel;
        copy.loudnessOn = loudnessOn;
        return copy;
    }

    /** "g0,..,g5,bass,loudness,treble,preset,l0,..,l8", decimals with a point. */
    public final String encode() {
        StringBuilder sb = new StringBuilder();
        // Locale.US keeps a point as the decimal mark with one digit after it: 2 gives 2.0 and
        // −1.5 gives -1.5.
        for (float g : eqGains) sb.append(String.format(Locale.US, "%.1f", g)).append(',');
        // The order is bass, loudness, treble, preset, which parse reads back as fields 6 to 9.
        sb.append(bassLevel).append(',').append(loudnessOn ? 1 : 0).append(',').append(trebleLevel).append(',').append(selectedBand);
        for (int l : bandLevels) sb.append(',').append(l);
        return sb.toString();
    }

    /** The settings encode() wrote, or the defaults when value is missing or malformed. */
    public static SlotData parse(String value) {
        SlotData data = new SlotData();
        // A null value gives the defaults without trying to parse.
        if (value == null) return data;
        try {
            String[] f = value.split(",");
            // Filled in a separate object so a failure part-way returns clean defaults, not a
            // half-filled mix.
            SlotData read = new SlotData();
            // Gains are clamped to ±12 dB: 15 becomes 12.
            for (int i = 0; i < 6; i++) read.eqGains[i] = Math.max(-12f, Math.min(12f, Float.parseFloat(f[i])));
            read.bassLevel = Math.max(0, Math.min(100, Integer.parseInt(f[6])));
            // Any non-zero number turns loudness on.
            read.loudnessOn = Integer.parseInt(f[7]) != 0;
            read.trebleLevel = Math.max(-50, Math.min(50, Integer.parseInt(f[8])));
            read.selectedBand = Math.max(0, Math.min(8, Integer.parseInt(f[9])));
            // Fields 10 to 18 are the nine intensities; any fields after them are ignored.
            for (int i = 0; i < 9; i++) read.bandLevels[i] = Math.max(0, Math.min(100, Integer.parseInt(f[10 + i])));
            return read;
        } catch (RuntimeException e) {
            return data;
        }
    }
}
