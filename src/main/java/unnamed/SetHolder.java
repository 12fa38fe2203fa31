/*
 * Keeps the given set reference as it is, without copying it.
 */
package unnamed;

import java.util.Set;

/** Wraps a provided set so it can be handed on as one value. */
public final class SetHolder {
    public final Set set;

    public SetHolder(Set set) {
        this.set = set;
    }
}
