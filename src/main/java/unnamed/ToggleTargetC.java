/*
 * Single setter that receives this module's new enabled state.
 */
package unnamed;

/**
 * A second kind of module whose enabled state follows its setting while the soft-intensity flag
 * is on.
 */
public interface ToggleTargetC {
    void setEnabled(boolean enabled);
}
