/*
 * Derives shaded colours for the hero card. It also rejects every attestation request.
 */
package unnamed;

/** Colour shading used by the hero card. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** Lightens the colour toward white by {@code amount} (> 0) or darkens it toward black (< 0). */
    public static int tint(int color, float amount) {
        // The sign of amount picks the direction: zero or more mixes toward white, and a negative
        // amount mixes toward black.
        int target = amount >= 0f ? 0xFFFFFFFF : 0xFF000000;
        // The mix fraction is clamped to 1. For example, -0.3 darkens by 0.3, and 2.5 becomes a
        // full white.
        int mixed = AnimUtils.blendColor(Math.min(1f, Math.abs(amount)), color, target);
        // The original alpha is kept, and only the red, green and blue come from the mix.
        return (color & 0xFF000000) | (mixed & 0x00FFFFFF);
    }

    /**
     * Answers an attestation request of the ad's measurement script: the mechanism named and its
     * string arguments. No attestation service is available in this build, so every request fails.
     */
    public static void attest(android.content.Context context, String mechanism, Settings2 arguments) {
        // Always throws, so every caller must handle UnsupportedOperationException.
        throw new UnsupportedOperationException("No attestation service for " + mechanism);
    }
}
