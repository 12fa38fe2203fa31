/*
 * Finds which trusted X.509 certificate signed a given one: the constructor groups the trusted
 * certificates by subject name, and findIssuer takes the group matching the certificate's issuer
 * name and returns the first member whose public key verifies the signature.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Finds the issuer of an X.509 certificate among trusted certificates indexed by subject.
 */
public final class CertificateChainIndex implements IssuerIndex {

    /**
     * Maps each subject name to a LinkedHashSet of certificates, kept in the order passed; a
     * certificate passed twice is stored once.
     */
    public final LinkedHashMap index;

    public CertificateChainIndex(X509Certificate... trustedCertificates) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = trustedCertificates.length;
        int i = 0;
        while (i < length) {
            X509Certificate next = trustedCertificates[i];
            X500Principal principal = next.getSubjectX500Principal();
            Set set = (Set) linkedHashMap.get(principal);
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(principal, set);
            }
            set.add(next);
            i++;
        }
        this.index = linkedHashMap;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        Iterable iterable;
        iterable = (Iterable) this.index.get(certificate.getIssuerX500Principal());
        if (iterable == null) {
            return null;
        }
        for (Object next : iterable) {
            try {
                // Any exception from verify counts as a mismatch and moves on to the next
                // candidate; null results when no candidate verifies or the issuer name has no
                // entry.
                certificate.verify(((X509Certificate) next).getPublicKey());
            } catch (Exception ignored) {
                continue;
            }
            return (X509Certificate) next;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof CertificateChainIndex) && ((CertificateChainIndex) other).index.equals(this.index);
    }

    @Override
    public final int hashCode() {
        return index.hashCode();
    }
}
