/*
 * The base for encoded ASN.1 values. Subclasses report their size, write their bytes and define
 * equality through equalsValue, and equals delegates to it. copyForWrite and freeze return this
 * unless a subclass overrides them.
 */
package unnamed;

/**
 * An ASN.1 value in primitive form, which writes its own encoding to a {@link MultiRoleHolder}.
 * Two values are equal when {@link #equalsValue} says so.
 */
public abstract class PrimitiveValue {
    /** Whether the encoding is constructed rather than primitive. */
    public abstract boolean isNested();

    /** Returns the length of the encoding, counting the tag byte when withTag is set. */
    public abstract int computeSize(boolean withTag);

    /** Writes the encoding, with the tag byte when withTag is set. */
    public abstract void writeTo(MultiRoleHolder out, boolean withTag);

    public abstract boolean equalsValue(PrimitiveValue other);

    /**
     * Redeclared abstract so that every subclass must supply a hashCode that agrees with its
     * equalsValue.
     */
    @Override
    public abstract int hashCode();

    /** Returns this value in its DER form. */
    public PrimitiveValue copyForWrite() {
        return this;
    }

    /** Returns this value in its definite-length form. */
    public PrimitiveValue freeze() {
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Null and non-PrimitiveValue arguments give false, since
        // instanceof is false for null.
        return other == this || (other instanceof PrimitiveValue && equalsValue((PrimitiveValue) other));
    }
}
