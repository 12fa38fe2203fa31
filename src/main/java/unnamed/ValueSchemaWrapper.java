/*
 * Pairs a ValueSchema with a SchemaDescriptor. Size, count and index queries go to the inner
 * schema, and indexes turn into fields through the descriptor's fields array. Equality and hashing
 * cover both the inner schema and the descriptor.
 */
package unnamed;

public final class ValueSchemaWrapper implements ValueSchema {
    public final ValueSchema inner;
    public final SchemaDescriptor descriptor;

    public ValueSchemaWrapper(ValueSchema inner, SchemaDescriptor descriptor) {
        this.inner = inner;
        this.descriptor = descriptor;
    }

    /**
     * True for the same object or for another wrapper with an equal inner schema; the descriptor
     * is not compared here.
     */
    public final boolean equalsIgnoringDescriptor(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ValueSchemaWrapper) {
            if (inner.equals(((ValueSchemaWrapper)o).inner)) {
                return true;
            }
        }
        return false;
    }

    public final boolean equals(Object o) {
        if (this.equalsIgnoringDescriptor(o)) {
            if (o instanceof ValueSchemaWrapper && this.descriptor.equals(((ValueSchemaWrapper)o).descriptor)) return true;
            else return false;
        }
        return false;
    }

    public final int hashCode() {
        // Both fields feed the hash, matching equals, which compares both.
        return inner.hashCode() * 31 + descriptor.hashCode();
    }

    @Override
    public final int getSizeAt(int n) {
        return inner.getSizeAt(n);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final ServiceSource getFieldByNumber(int n) {
        // The field number becomes an index through the inner schema and then picks that slot of
        // the descriptor; an index outside the array throws ArrayIndexOutOfBoundsException.
        n = inner.getIndex(n);
        return descriptor.fields[n];
    }

    @Override
    public final ServiceSource getLastField() {
        int n = inner.getLastIndex();
        return descriptor.fields[n];
    }

    @Override
    public final int getCount() {
        return inner.getCount();
    }

    @Override
    public final int getIndex(int n) {
        return inner.getIndex(n);
    }

    @Override
    public final int getLastIndex() {
        return inner.getLastIndex();
    }
}
