/*
 * A single abstract method; subclasses define how input and options are used.
 */
package unnamed;

/** Starts the request it was registered for, with its input. */
public abstract class ResultLauncher {
    public abstract void start(Object input, LaunchOptions options);
}
