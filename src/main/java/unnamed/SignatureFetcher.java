package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Fetches the signatures of a package using getPackageInfo with the GET_SIGNATURES flag.
 */
@java.lang.SuppressWarnings("deprecation")
public final class SignatureFetcher extends HashTable {

    /**
     * Returns the signatures of the given package.
     */
    @Override
    public final Signature[] getSignatures(PackageManager packagemanager, String s) throws PackageManager.NameNotFoundException {
        return packagemanager.getPackageInfo(s, 64).signatures;
    }

    public SignatureFetcher(int i) {
        super(i);
    }
}
