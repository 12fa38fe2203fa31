/*
 * Holds one game's texture and motion settings and converts them to and from a line of ten
 * comma-separated fields in a fixed order: the texture flag, preset, tier, sharpen, hard edges,
 * the motion flag, resolution, saturation, colour mode and FPS mode. Parsing clamps each number
 * into its range. Any malformed or missing field throws inside the try, and the whole result is
 * then a default profile, not a partly filled one.
 */
package unnamed;

/**
 * A game's texture and motion (MR) settings: texture on/off, preset 0..3 (-1 none), tier 0..4,
 * sharpen and hard edges; motion on/off, resolution 50..100 % (70), saturation in tenths 8..20 (10),
 * colour mode 0..2 and FPS mode 0..3 (3).
 */
public final class GameProfile {
    public boolean textureEnabled;
    public int preset = -1;
    public int tier;
    public boolean sharpen;
    public boolean hardEdges;
    public boolean motionEnabled;
    public int resolution = 70;
    public int saturation = 10;
    public int colorMode;
    public int fpsMode = 3;

    /** Reads the form written by {@link #serialize()}; fields missing or unreadable keep defaults. */
    public static GameProfile parse(String s) {
        GameProfile p = new GameProfile();
        if (s == null || s.isEmpty()) return p;
        try {
            // A line with fewer than ten fields throws ArrayIndexOutOfBoundsException at the first
            // missing index, and a non-number throws NumberFormatException; both are
            // RuntimeExceptions caught below.
            String[] f = s.split(",");
            // A flag counts as true only for exactly "1", so any other text, such as "true", reads
            // as false.
            p.textureEnabled = "1".equals(f[0]);
            // Example: "1,7,2,0,0,1,40,25,1,3" gives preset 3, resolution 50 and saturation 20
            // after clamping.
            p.preset = PlaybackConfig.clamp(Integer.parseInt(f[1]), -1, 3);
            p.tier = PlaybackConfig.clamp(Integer.parseInt(f[2]), 0, 4);
            p.sharpen = "1".equals(f[3]);
            p.hardEdges = "1".equals(f[4]);
            p.motionEnabled = "1".equals(f[5]);
            p.resolution = PlaybackConfig.clamp(Integer.parseInt(f[6]), 50, 100);
            p.saturation = PlaybackConfig.clamp(Integer.parseInt(f[7]), 8, 20);
            p.colorMode = PlaybackConfig.clamp(Integer.parseInt(f[8]), 0, 2);
            p.fpsMode = PlaybackConfig.clamp(Integer.parseInt(f[9]), 0, 3);
        } catch (RuntimeException e) {
            return new GameProfile();
        }
        return p;
    }

    public String serialize() {
        // Flags are written as 1 or 0 so that parse reads them back, and the field order must stay
        // in step with the indices used in parse.
        return (textureEnabled ? 1 : 0) + "," + preset + "," + tier + "," + (sharpen ? 1 : 0) + ","
                + (hardEdges ? 1 : 0) + "," + (motionEnabled ? 1 : 0) + "," + resolution + ","
                + saturation + "," + colorMode + "," + fpsMode;
    }
}
