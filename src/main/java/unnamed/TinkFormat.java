/*
 * A single shared instance stands for the format.
 */
package unnamed;

/** The Tink output format (a 5-byte prefix with the key id). */
public final class TinkFormat {
    public static final TinkFormat INSTANCE = new TinkFormat();

    private TinkFormat() {
    }
}
