/*
 * Builds a lookup from ActionType ordinal to a 1-based case label: ordinals 0, 1 and 2 map to
 * labels 1, 2 and 3, and any other slot stays 0.
 */
package unnamed;

/** Maps {@link ActionType} ordinals to switch case labels. */
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$ActionType;

    static {
        int[] map = new int[ActionType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ActionType = map;
    }
}
