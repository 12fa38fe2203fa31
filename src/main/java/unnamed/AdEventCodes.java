/*
 * A singleton with a private constructor, so INSTANCE is its only value.
 */
package unnamed;

/** The event an ad sends when it has loaded. */
public final class AdEventCodes {
    public static final AdEventCodes INSTANCE = new AdEventCodes();

    private AdEventCodes() {
    }
}
