/*
 * One SerialRunner is created at class initialisation and shared through DEFAULT.
 */
package unnamed;

/** The shared {@link SerialRunner} of the ads code. */
public final class TaskRunners {
    public static final SerialRunner DEFAULT = new SerialRunner();

    private TaskRunners() {
    }
}
