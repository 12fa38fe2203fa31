package unnamed;

/** Colour shading used by the hero card. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** Lightens the colour toward white by {@code amount} (> 0) or darkens it toward black (< 0). */
    public static int tint(int color, float amount) {
        int target = amount >= 0f ? 0xFFFFFFFF : 0xFF000000;
        int mixed = AnimUtils.blendColor(Math.min(1f, Math.abs(amount)), color, target);
        return (color & 0xFF000000) | (mixed & 0x00FFFFFF);
    }
}
