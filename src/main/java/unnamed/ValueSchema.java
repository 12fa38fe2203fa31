/*
 * An interface only: how field numbers map to indexes is left to each implementation, so callers
 * must not treat them as equal.
 */
package unnamed;

/** A selection of fields out of a {@link SchemaDescriptor}, addressed by number or by index. */
public interface ValueSchema {
    SchemaDescriptor getDescriptor();

    int getSizeAt(int n);

    ServiceSource getFieldByNumber(int n);

    ServiceSource getLastField();

    int getCount();

    int getIndex(int n);

    int getLastIndex();
}
