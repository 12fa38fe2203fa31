/*
 * Decides whether usage access is granted. It checks the usage-stats app op for this app's uid.
 * Allowed means granted and any other explicit mode means not granted; the default mode defers to
 * the PACKAGE_USAGE_STATS permission.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * The permission checks that aren't a single platform call; used for usage access (the "usage"
 * permission item): the app op decides, and where it is left at its default the permission does.
 */
public final class OverlayPermissionChecker {
    private OverlayPermissionChecker() {}

    public static boolean isGranted(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without an AppOpsManager, or when the check throws, access is reported as not granted.
        if (ops == null) return false;
        int mode;
        try {
            mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName());
        } catch (RuntimeException e) {
            return false;
        }
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
