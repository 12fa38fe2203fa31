/*
 * Key set view over a NavigableMap. It passes the multimap and the map straight to
 * SortedKeySetView.
 */
package unnamed;

import java.util.NavigableMap;

/** {@link KeySetView} over a navigable map: the keys come in the map's order. */
public final class NavigableKeySetView extends SortedKeySetView {
    public NavigableKeySetView(KeyedMultimap multimap, NavigableMap map) {
        super(multimap, map);
    }
}
