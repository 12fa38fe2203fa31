/*
 * Single setter that receives the module's new enabled state.
 */
package unnamed;

/**
 * A module whose enabled state follows its setting while the soft-intensity flag is on.
 */
public interface ToggleTargetB {
    void setEnabled(boolean enabled);
}
