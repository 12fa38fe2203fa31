/*
 * Reads the signing certificates of an installed package from SigningInfo, requested with
 * GET_SIGNING_CERTIFICATES. With several signers it returns the APK contents signers. With one
 * signer it returns the signing certificate history, which also lists past certificates after a
 * key rotation. A package that is not installed throws NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

/** Reads the signing certificates of an installed package; {@link SignatureFetcher} reads them the pre-API-28 way. */
public class HashTable {
    public final int kind;

    public HashTable(int kind) {
        this.kind = kind;
    }

    /** The package's current signers (API 28 signing info). */
    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        SigningInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        // A package without signing info gives null rather than an empty array, so callers must
        // check for null.
        if (info == null) {
            return null;
        }
        return info.hasMultipleSigners() ? info.getApkContentsSigners() : info.getSigningCertificateHistory();
    }
}
