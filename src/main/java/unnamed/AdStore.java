package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The ad units a request manager knows, with their settings. */
public final class AdStore {
    public final ConcurrentHashMap<String, Object> units = new ConcurrentHashMap<>();
}
