/*
 * Two encodings a signature can use: IEEE P1363 or DER.
 */
package unnamed;

public enum SignatureFormat {
    IEEE_P1363,
    DER
}
