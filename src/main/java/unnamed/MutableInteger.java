/*
 * Holds a changeable, serializable int whose toString is its bare number.
 */
package unnamed;

import java.io.Serializable;

public final class MutableInteger implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
