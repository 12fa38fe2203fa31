package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Class whose static initializer creates a weak-keyed set and discards it.
 */
public final class WeakSetHolder {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
