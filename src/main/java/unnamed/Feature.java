/*
 * A switch flag with one listener notified on refresh.
 */
package unnamed;

/**
 * A feature that can be switched on and off; {@link #refresh()} tells its listener that the switch
 * has changed.
 */
public class Feature {
    public boolean enabled;
    public Runnable listener;

    public void refresh() {
        // Reads the listener once, so a change to the field between the check and the call cannot
        // run a null.
        Runnable l = listener;
        if (l != null) {
            l.run();
        }
    }
}
