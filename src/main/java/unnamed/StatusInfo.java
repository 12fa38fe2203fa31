/*
 * An immutable record of a title, message, severity level and kind, all fixed at construction. The
 * level decides whether Apply stays allowed.
 */
package unnamed;

/** The resolution editor's verdict on the typed size: level 0 ok, 1 warning, 2 blocks Apply. */
public final class StatusInfo {
    public final String title;
    public final int level;
    public final String message;
    public final int kind;

    public StatusInfo(String title, int level, String message, int kind) {
        this.title = title;
        this.level = level;
        this.message = message;
        this.kind = kind;
    }
}
