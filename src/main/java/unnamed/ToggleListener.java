/*
 * Single callback that carries the new on or off value of a switch.
 */
package unnamed;

/**
 * Told when a setting is switched on or off.
 */
public interface ToggleListener {
    void onToggle(boolean value);
}
