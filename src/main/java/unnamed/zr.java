package unnamed;

/** A DER-encoded sequence built from collected objects; {@link #d} caches its length (-1 unknown). */
public final class zr extends i0 {
    public int d = -1;

    public zr(s vector, int kind) {
        super(vector.a);
    }
}
