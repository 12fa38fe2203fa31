/*
 * Holds a kind number together with a key and a certificate, both typed as Object and set once at
 * construction.
 */
package unnamed;

/** A key and its certificate, as AdbKeyManager keeps them (kind 2: private key and certificate). */
public final class HostActivity {
    public final int kind;
    public final Object key;
    public final Object cert;

    public HostActivity(int kind, Object key, Object cert) {
        this.kind = kind;
        this.key = key;
        this.cert = cert;
    }
}
