/*
 * Singleton with a private constructor; INSTANCE is its only value.
 */
package unnamed;

/** How a key's output prefix is written. */
public final class PrefixMode {
    public static final PrefixMode INSTANCE = new PrefixMode();

    private PrefixMode() {
    }
}
