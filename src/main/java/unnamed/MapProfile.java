package unnamed;

import org.json.JSONObject;

/** A saved control-map profile: its key (name), display title, save time and settings data. */
public final class MapProfile {
    public final String name;
    public String title;
    public final long timestamp;
    public final JSONObject config;

    public MapProfile(String name, String title, long timestamp, JSONObject config) {
        this.name = name;
        this.title = title;
        this.timestamp = timestamp;
        this.config = config;
    }
}
