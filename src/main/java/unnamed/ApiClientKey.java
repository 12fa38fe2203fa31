/*
 * Holds one int kind, which only the constructor sets.
 */
package unnamed;

/** Identifies the client of a Play services API. */
public final class ApiClientKey {
    public final int kind;

    public ApiClientKey(int kind) {
        this.kind = kind;
    }
}
