/*
 * Describes the permissions the app asks for, each with a key, display resources, a required flag,
 * a checker that reports whether it is granted and an action listener. ALL_ITEMS fixes the display
 * order as usage, overlay, notifications, accessibility. getMissingPermissions filters that list
 * down to what still blocks the app, and openAppSettings opens the app's system settings page.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.selderel.optimize.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionItem {

    /**
     * Kept as its own constant so code can refer to the overlay entry directly, and the same
     * instance also sits inside ALL_ITEMS.
     */
    public static final PermissionItem OVERLAY = new PermissionItem("overlay", R.drawable.ic_layers, R.string.sh_perm_overlay_title, R.string.sh_perm_overlay_desc, R.string.sh_perm_overlay_note, true, new OverlayPermissionHelper(27), new OverlayPermissionHelper(28));
    /**
     * The accessibility entry is built with required false, so getMissingPermissions never reports
     * it.
     */
    public static final List ALL_ITEMS = Arrays.asList(new PermissionItem[]{new PermissionItem("usage", R.drawable.ic_query_stats, R.string.sh_perm_usage_title, R.string.sh_perm_usage_desc, R.string.sh_perm_restricted_note, true, new OverlayPermissionHelper(29), new ServiceCheckHelper(0)), OVERLAY, new PermissionItem("notif", R.drawable.ic_notifications, R.string.sh_perm_notif_title, R.string.sh_perm_notif_desc, R.string.sh_perm_notif_note, true, new ServiceCheckHelper(1), new ServiceCheckHelper(2)), new PermissionItem("access", R.drawable.ic_accessibility_new, R.string.sh_perm_access_title, R.string.sh_perm_access_desc, R.string.sh_perm_restricted_note, false, new ServiceCheckHelper(3), new ServiceCheckHelper(4))});
    /**
     * Listener stored as the item's action, separate from the checker that tests whether the
     * permission is granted.
     */
    public final ServiceEventListener action;
    public final InstallationProvider checker;
    public final int descRes;
    public final int iconRes;
    public final String key;
    public final int noteRes;
    public final boolean required;
    public final int titleRes;

    public PermissionItem(String key, int iconRes, int titleRes, int descRes, int noteRes, boolean required, InstallationProvider checker, ServiceEventListener action) {
        this.key = key;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.noteRes = noteRes;
        this.required = required;
        this.checker = checker;
        this.action = action;
    }

    /**
     * Opens the system details page for this app through a package: URI. If no activity handles it
     * or the launch is refused, nothing happens and no error reaches the caller.
     */
    public static void openAppSettings(Activity activity) {
        StringBuilder sb = new StringBuilder("package:");
        sb.append(activity.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(sb.toString()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
        }
    }

    /**
     * Returns required items whose checker says they are not granted, in ALL_ITEMS order. An empty
     * list means nothing is missing.
     */
    public static ArrayList getMissingPermissions(Context context) {
        ArrayList arrayList = new ArrayList();
        for (PermissionItem permissionItem : (List<PermissionItem>) ALL_ITEMS) {
            if (permissionItem.required) {
                // The low-RAM skip applies only from API 29 up. On older devices the overlay item
                // is always checked.
                if ("overlay".equals(permissionItem.key) && Build.VERSION.SDK_INT >= 29) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    // the overlay permission is not offered on low-RAM devices
                    if (activityManager != null && activityManager.isLowRamDevice()) {
                        continue;
                    }
                }
                if (!permissionItem.checker.isGranted(context)) {
                    arrayList.add(permissionItem);
                }
            }
        }
        return arrayList;
    }
}
