/*
 * A KeySetView whose sortedMap returns the map it was built with, typed as a SortedMap, which the
 * constructor requires.
 */
package unnamed;

import java.util.SortedMap;

/** {@link KeySetView} over a sorted map: the keys come in the map's order. */
public class SortedKeySetView extends KeySetView {
    public SortedKeySetView(KeyedMultimap multimap, SortedMap map) {
        super(multimap, map);
    }

    public final SortedMap sortedMap() {
        return (SortedMap) map;
    }
}
