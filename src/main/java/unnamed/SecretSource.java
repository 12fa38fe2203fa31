/*
 * An interface for anything that can supply raw key bytes.
 */
package unnamed;

/** Gives the key material of a secret. */
public interface SecretSource {
    byte[] getSecret();
}
