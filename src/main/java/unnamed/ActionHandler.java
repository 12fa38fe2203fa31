/*
 * Holds only an int kind, fixed at construction, and has no behaviour of its own.
 */
package unnamed;

/** A shared action handler; kind selects which action it stands for. */
public final class ActionHandler {
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }
}
