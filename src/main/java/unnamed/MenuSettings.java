/*
 * Mutable settings that default to full size, full opacity and haptics on.
 */
package unnamed;

/** The floating ball's size and opacity in percent, and whether the menu vibrates on touch. */
public final class MenuSettings {
    public int ballSize = 100;
    public int ballOpacity = 100;
    public boolean haptic = true;
}
