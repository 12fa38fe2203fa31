package unnamed;

import java.security.cert.X509Certificate;

/** Looks up the trusted certificate that issued and signed a certificate. */
public interface IssuerIndex {
    /** Returns the trusted issuer of the certificate, or null if none verifies it. */
    X509Certificate findIssuer(X509Certificate certificate);
}
