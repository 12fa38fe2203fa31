/*
 * Orders the protocol versions newest first, so ordinal 0 is TLS 1.3.
 */
package unnamed;

/** TLS and SSL protocol versions. */
public enum TlsProtocolVersion {
    TLS_1_3, TLS_1_2, TLS_1_1, TLS_1_0, SSL_3_0
}
