/*
 * Just a final name, printed first in each of TaskLogger's lines.
 */
package unnamed;

/** A named group of queued tasks. */
public final class TaskGroup {
    public final String name;

    public TaskGroup(String name) {
        this.name = name;
    }
}
