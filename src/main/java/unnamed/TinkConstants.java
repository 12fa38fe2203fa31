/*
 * Holds a single static int.
 */
package unnamed;

/** Constants of the key registry; loading this class readies it. */
public final class TinkConstants {
    public static int value;

    private TinkConstants() {
    }
}
