/*
 * Makes the empty collection a multimap stores under a key it has not seen before.
 */
package unnamed;

import java.util.Collection;

/** Makes the empty collection a multimap keeps a key's values in. */
public interface CollectionFactory {
    Collection createCollection();
}
