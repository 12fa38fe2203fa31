/*
 * Keeps the crosshair options in memory, backed by a private SharedPreferences file.
 * loadPreferences reads and clamps every value into range, editors change the public fields, and
 * savePreferences writes them back. resolveColor turns colorIndex into a color: indices 0 to 15
 * pick from IconDrawer.COLORS, and index PALETTE_SIZE picks the custom color.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class CrosshairSettings
{
    /**
     * Palette entries use indices 0 to 15; a colorIndex equal to this value selects customColor
     * instead.
     */
    public static final int   PALETTE_SIZE;

    static
    {
        int[] colors = IconDrawer.COLORS;
        PALETTE_SIZE = 16;
    }

    public final SharedPreferences prefs;
    
    public boolean enabled;
    public int     shape;
    public int     colorIndex;
    public int     size;
    public int     alpha;
    public int     thickness;
    public int     rotation;
    public int     offsetX;
    public int     offsetY;

    public boolean hasCustomColor;
    public int     customColor;
    public boolean colorCached;
    public int     cachedColor;

    public CrosshairSettings(Context context)
    {
        // The application context keeps the preferences from holding a reference to a
        // shorter-lived context.
        prefs = context.getApplicationContext().getSharedPreferences("selderel_crosshair", Context.MODE_PRIVATE);
        loadPreferences();
    }

    public int resolveColor()
    {
        if (colorCached) return cachedColor;
        // Example: colorIndex 16 with no custom color gives COLORS[8], and colorIndex 3 gives
        // COLORS[3].
        return colorIndex == PALETTE_SIZE ? hasCustomColor ? customColor : IconDrawer.COLORS[8] : IconDrawer.COLORS[clamp(colorIndex, 0, 15)];
    }

    public static int clamp(int value, int min, int max)
    {
        return Math.max(min, Math.min(max, value));
    }

    public void loadPreferences()
    {
        final SharedPreferences prefs = this.prefs;
        this.enabled = prefs.getBoolean("on", false);
        this.shape = clamp(prefs.getInt("shape",24), 0, IconDrawer.SHAPE_COUNT - 1);
        // This depends on whether the key exists, not on its value, so a stored 0 still counts as
        // a custom color.
        this.hasCustomColor = prefs.contains("customColor");
        // ORing in 0xFF000000 makes the color opaque, so 0x123456 becomes 0xFF123456.
        this.customColor = prefs.getInt("customColor", 0) | 0xFF000000;
        this.colorIndex = clamp(prefs.getInt("color",8), 0, PALETTE_SIZE);
        // Index 16 without a stored custom color falls back to palette entry 8.
        if (colorIndex == PALETTE_SIZE && !hasCustomColor) colorIndex = 8;
        this.size = clamp(prefs.getInt("size10", 10), 5, 25);
        this.alpha = clamp(prefs.getInt("alpha", 100), 20, 100);
        this.thickness = clamp(prefs.getInt("thick", 100), 50, 200);
        this.rotation = clamp(prefs.getInt("rotation", 0), 0, 359);
        this.offsetX = clamp(prefs.getInt("x",0), -99, 99);
        this.offsetY = clamp(prefs.getInt("y",0), -99, 99);
        // Reloading clears the cache so resolveColor works the color out again from the new
        // values.
        this.colorCached = false;
    }

    /** The preview editor closed: unsaved edits are dropped. */
    public void onPreviewClosed()
    {
        // Reading the stored values again overwrites any in-memory changes.
        loadPreferences();
    }

    public void savePreferences()
    {
        final SharedPreferences.Editor editor = prefs.edit()
                .putBoolean("on", enabled)
                .putInt("shape", shape)
                .putInt("color", colorIndex)
                .putInt("size10",size)
                .putInt("alpha", alpha)
                .putInt("thick", thickness)
                .putInt("rotation", rotation)
                .putInt("x", offsetX)
                .putInt("y", offsetY)
                .remove("stroke10")
                .remove("neon");
        // The key is only written when present, so a stored custom color is kept across saves.
        if (hasCustomColor) editor.putInt("customColor", customColor);
        editor.apply();
    }

}
