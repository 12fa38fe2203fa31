/*
 * Declares three ordered constants with no fields or methods.
 */
package unnamed;

/** The three kinds of action that {@link ActionSwitchMap} maps to switch labels. */
public enum ActionType {
    FIRST,
    SECOND,
    THIRD
}
