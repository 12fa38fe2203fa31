/*
 * Groups several single-method implementations in one class, with kind choosing the behavior
 * inside each. These implementations read transport contexts that have stored events from SQLite,
 * check notification or accessibility access, open HTTP connections, create transport factories
 * and open the matching system settings screens. The static helpers each build an exception
 * message and always throw, so none returns normally.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.TopicSubscriptionClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class ServiceCheckHelper implements ServiceEventListener, InstallationProvider, DatabaseFunction, TopicSubscriptionClient.HttpConnectionFactory, ByteArrayMapper, ComponentFactory {
    /**
     * Branch selector. isGranted tests 1, create tests 20 and 21, and openAccessSettings tests 0
     * and 2; every other value takes each method's default branch.
     */
    public final int kind;

    public ServiceCheckHelper(int i) {
        this.kind = i;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwUnknownField(int i) {
        throw new kotlinx.serialization.UnknownFieldException(i);
    }

    /**
     * The int is printed as a character followed by the index, so 65 appears as A.
     */
    public static void throwWriteFailed(int i, int i2) {
        String message = "Failed writing " + (char) i + " at index " + i2;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * Same message as the int form, but with a long index.
     */
    public static void throwWriteFailedAt(int i, long j) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) i + " at index " + j);
    }

    public static void throwUtf8LengthOverflow(long j) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + j);
    }

    /**
     * The three parts are appended with no separator, and a null part appears as "null"; th
     * becomes the cause.
     */
    public static void throwIllegalStateCaused(Object obj, Object obj2, Object obj3, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalStateException(sb.toString(), th);
    }

    public static void throwIllegalStateWith(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIllegalStateText(String str, Object obj, Object obj2) {
        // The second toString() on a String returns the same text, so the message is str followed
        // by both objects.
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString().toString());
    }

    public static void throwRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateAppended(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static void throwInvalidState(String str, Object obj, Object obj2) {
        // Throws the project's StateError type, not IllegalStateException.
        throw new StateError(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentJoined(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalStateJoined(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The join keeps only contexts that have at least one row in events, and distinct removes
        // the repeats the join makes for contexts with several events.
        Cursor cursorRawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (cursorRawQuery.moveToNext()) {
                // Columns 1 to 3 fill the builder: backend name, priority mapped from its stored
                // int, and extras.
                TransportContext.Builder taskExecutor = TransportContext.builder();
                taskExecutor.setBackendName(cursorRawQuery.getString(1));
                taskExecutor.setPriority(PriorityMapping.valueOf(cursorRawQuery.getInt(2)));
                String string = cursorRawQuery.getString(3);
                // Extras are stored as Base64 text and decoded with default flags; a null column
                // stays null.
                taskExecutor.setExtras(string == null ? null : Base64.decode(string, 0));
                arrayList.add(taskExecutor.build());
            }
            return arrayList;
        } finally {
            cursorRawQuery.close();
        }
    }

    @Override
    public boolean isGranted(Context context) {
        switch (this.kind) {
            case 1:
                // Kind 1 asks whether notifications are enabled for the app.
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                // Other kinds check accessibility. The setting lists enabled services as
                // package/class names, so containing this package followed by a slash means one of
                // the app's services is on. An empty or missing setting gives false.
                String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
                return (TextUtils.isEmpty(string) || !string.contains(context.getPackageName() + "/")) ? false : true;
        }
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        switch (this.kind) {
            case 17:
                // Both branches open the connection the same way; the cast expects an http or
                // https URL.
                return (HttpURLConnection) url.openConnection();
            default:
                return (HttpURLConnection) url.openConnection();
        }
    }

    @Override
    public Object create(ComponentContainer remoteMessage2) {
        switch (this.kind) {
            case 20:
                // Every branch initializes TransportRuntime with the container's Context before
                // calling getInstance, which needs an initialized runtime.
                TransportRuntime.initialize(remoteMessage2.get(android.content.Context.class));
                // Kind 20 targets CCTDestination.INSTANCE; 21 and all other kinds use
                // LEGACY_INSTANCE.
                return TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE);
            case 21:
                TransportRuntime.initialize(remoteMessage2.get(android.content.Context.class));
                return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
            default:
                TransportRuntime.initialize(remoteMessage2.get(android.content.Context.class));
                return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
        }
    }

    @Override
    public void openAccessSettings(Activity activity) {
        switch (this.kind) {
            case 0:
                try {
                    // Usage access first tries with a package URI so the app's own entry can open,
                    // then tries without data if that fails. If both fail, nothing happens.
                    activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                    break;
                } catch (ActivityNotFoundException | SecurityException unused) {
                    try {
                        activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                        break;
                    } catch (ActivityNotFoundException | SecurityException unused2) {
                    }
                }
                break;
            case 2:
                // Below API 33, or once notif_asked_twice is set, the app notification settings
                // screen opens, falling back to the app's settings page if that screen is missing.
                // Otherwise the runtime POST_NOTIFICATIONS permission, which exists from API 33,
                // is requested.
                if (Build.VERSION.SDK_INT < 33 || activity.getSharedPreferences("selderel_perm", 0).getBoolean("notif_asked_twice", false)) {
                    Intent intentPutExtra = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    try {
                        activity.startActivity(intentPutExtra);
                        break;
                    } catch (ActivityNotFoundException unused3) {
                        PermissionItem.openAppSettings(activity);
                    }
                } else {
                    // The grant result returns to the activity's onRequestPermissionsResult under
                    // request code 4101.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 4101);
                }
                break;
            default:
                try {
                    // The default branch opens the accessibility settings list and ignores a
                    // missing screen or a security refusal.
                    activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    break;
                } catch (ActivityNotFoundException | SecurityException unused4) {
                }
                break;
        }
    }
}
