/*
 * Turns the sound panel's saved slots back into SavedPreset objects. Each "p"+i string is split on
 * commas into six float gains, a bass int, a loudness flag and a treble int, and named by "pn"+i,
 * which defaults to "".
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The sound panel's saved slots: "p0".."p2" hold six gains, bass, loudness (1/0) and treble,
 * "pn0".."pn2" the names (SlotNameEditor writes them).
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The three slots; an empty or malformed slot is null. */
    public final SavedPreset[] loadSlots() {
        SavedPreset[] slots = new SavedPreset[3];
        for (int i = 0; i < 3; i++) {
            String value = preferences.getString("p" + i, null);
            if (value == null) continue;
            try {
                String[] f = value.split(",");
                float[] gains = new float[6];
                for (int b = 0; b < 6; b++) gains[b] = Float.parseFloat(f[b]);
                slots[i] = new SavedPreset(preferences.getString("pn" + i, ""), gains,
                        Integer.parseInt(f[6]), Integer.parseInt(f[7]) != 0, Integer.parseInt(f[8]));
            } catch (RuntimeException e) {
                // A short list such as "1,2,3" throws ArrayIndexOutOfBoundsException and a
                // non-number throws NumberFormatException. Either one leaves only this slot null;
                // the loop goes on to the others.
                slots[i] = null;
            }
        }
        return slots;
    }
}
