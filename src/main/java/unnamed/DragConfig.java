/*
 * Plain holder of one slot's settings, with defaults that stay until MultiRoleHolder loads saved
 * values. copy returns an independent field-by-field duplicate.
 */
package unnamed;

/**
 * Settings of one drag / stable-aim slot (0 and 1 drag, 2 the aim point), stored by
 * MultiRoleHolder.loadSlot / saveSlot under the slot's key prefix.
 */
public final class DragConfig {
    /** Key prefix of each slot's preferences. */
    public static final String[] prefixes = {"slot0_", "slot1_", "slot2_"};

    public final int slot;
    public boolean enabled;
    /** Strength 1..100. */
    public int strength = 50;
    /** Marker size in dp, 80..220 (10..220 for slot 2). */
    public int size = 120;
    /** Marker opacity 0..100. */
    public int opacity = 40;
    /** Delay in ms, 0..500. */
    public int delay;
    /** Marker centre in dp; -1 when never placed. */
    public float x = -1.0f;
    /**
     * Follows the same -1 rule as x.
     */
    public float y = -1.0f;
    /** When the slot was last saved (ms since the epoch), 0 if never. */
    public long savedAt;

    public DragConfig(int slot) {
        this.slot = slot;
    }

    /**
     * All fields are primitives, so editing the copy leaves this config unchanged.
     */
    public DragConfig copy() {
        DragConfig c = new DragConfig(slot);
        c.enabled = enabled;
        c.strength = strength;
        c.size = size;
        c.opacity = opacity;
        c.delay = delay;
        c.x = x;
        c.y = y;
        c.savedAt = savedAt;
        return c;
    }
}
