/*
 * Holds one int kind, set once at construction.
 */
package unnamed;

/** Builds the client of a Play services API; kind tells which API. */
public final class ApiFactory {
    public final int kind;

    public ApiFactory(int kind) {
        this.kind = kind;
    }
}
