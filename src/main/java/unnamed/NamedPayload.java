/*
 * Pairs a name with a byte array, stored as given.
 */
package unnamed;

public final class NamedPayload {
    public final byte[] data;
    public final String name;

    public NamedPayload(String name, byte[] bArr) {
        this.name = name;
        this.data = bArr;
    }
}
