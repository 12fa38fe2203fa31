/*
 * Holds an immutable event name and a raw Map of its parameters.
 */
package unnamed;

import java.util.Map;

/** An ad event: its name and parameters. */
public final class AdEventData {
    public final String name;
    public final Map params;

    public AdEventData(String name, Map params) {
        this.name = name;
        this.params = params;
    }
}
