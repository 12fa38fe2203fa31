/*
 * Wraps a map in a read-only view and compares holders by map contents, so equal maps give equal
 * holders and hash codes.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMapHolder {

    public static final StringMapHolder EMPTY = new StringMapHolder(new HashMap());

    public final Map map;

    public StringMapHolder(HashMap hashMap) {
        // unmodifiableMap is a view, so later changes to the passed HashMap still show through.
        this.map = Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringMapHolder)) {
            return false;
        }
        StringMapHolder stringMapHolder = (StringMapHolder) obj;
        return this.map.equals(stringMapHolder.map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
