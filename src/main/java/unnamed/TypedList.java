/*
 * A raw List that also exposes its values as one object.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
   Object getValues();
}
