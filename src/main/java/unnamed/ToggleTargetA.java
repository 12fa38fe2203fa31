/*
 * Two callbacks for a switch, one for each direction.
 */
package unnamed;

/**
 * A module that is enabled or disabled as a whole when its setting is switched.
 */
public interface ToggleTargetA {
    void onEnabled();

    void onDisabled();
}
