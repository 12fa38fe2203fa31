/*
 * Supplies one configuration entry, a raw Map.Entry holding a name and a value.
 */
package unnamed;

import java.util.Map;

/** Gives the configuration entry of a scheduled service: its name and value. */
public interface ScheduleSource {
    Map.Entry getConfig();
}
