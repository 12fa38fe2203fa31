/*
 * A mutable map from asset name to asset value, shared through the public assets field.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds the assets a native ad passes to its views, by name. */
public final class NativeBridge {
    public final Map<String, Object> assets = new HashMap<>();
}
