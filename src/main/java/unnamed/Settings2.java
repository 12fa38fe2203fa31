/*
 * Holds the given map reference, so later changes to that map show through here.
 */
package unnamed;

import java.util.Map;

/** Named string settings (e.g. request arguments and their "version"). */
public final class Settings2 {
    public final Map values;

    public Settings2(Map values) {
        this.values = values;
    }
}
