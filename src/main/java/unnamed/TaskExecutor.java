/*
 * Only kind is fixed in the constructor; key, box and label stay null until the caller assigns
 * them.
 */
package unnamed;

/**
 * A holder of loosely typed parts, told apart by kind. Kind 8 is a tab of the pair screen: its
 * key ("tcp", "wifi", "otg"), its box and its label.
 */
public final class TaskExecutor {
    public final int kind;
    public Object key;
    public Object box;
    public Object label;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }
}
