/*
 * A single callback that takes an object and a raw map; WebHolder passes itself with an empty map.
 */
package unnamed;

import java.util.Map;

/** Visits an object, with the table of the values that depend on it. */
public interface Visitor {
    void visit(Object obj, Map dependentTable);
}
