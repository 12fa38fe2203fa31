/*
 * Start-up helpers. readStoredLocales pulls the language tags out of AppCompat's own locale record
 * file. syncStoredLocales applies them once per process, and only when AppCompat reports no app
 * locales. prepareNotifications creates the announcement channel, named after the app's label.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Xml;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;

/** App start-up helpers: the app locales AppCompat stored, and the announcement channel. */
public final class AppSupport {
    /** AppCompat's own record of the app locales (below API 33 it keeps them in this file). */
    static final String LOCALES_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
    /** The channel announcement pushes are shown in. */
    public static final String ANNOUNCE_CHANNEL = "selderel_announce";
    /** Set once the stored locales were handed to the system. */
    public static volatile boolean localesSynced;

    /**
     * Private: the class holds only static helpers.
     */
    private AppSupport() {
    }

    /** The language tags AppCompat stored, "" when none. */
    public static String readStoredLocales(Context context) {
        // A missing file throws FileNotFoundException, an IOException, so the result is "".
        // try-with-resources closes the stream on every path.
        try (FileInputStream in = context.openFileInput(LOCALES_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks events only until the first matching tag; any later "locales" tags are
            // ignored.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                // A "locales" tag without the attribute also gives "".
                if (e == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags == null ? "" : tags;
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException ignored) {
        }
        // Reached on a missing file, a parse error, or a document without a "locales" tag.
        return "";
    }

    /** Below API 33: the stored locales become the app locales when none are set. */
    public static void syncStoredLocales(Context context) {
        // Once set, later calls in the process return at once, even if no tags were found.
        if (localesSynced) return;
        // Locales the app already set through AppCompat win over the stored record.
        if (AppCompatDelegate.getApplicationLocales().isEmpty()) {
            String tags = readStoredLocales(context);
            // An empty record leaves the app locales unchanged.
            if (!tags.isEmpty()) AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tags));
        }
        // Set whether or not any tags were applied.
        localesSynced = true;
    }

    /** Creates the announcement channel (recreating an existing id changes nothing). */
    public static void prepareNotifications(Context context) {
        // Without a NotificationManager, no channel is created.
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;
        // The channel is named after the app's own label.
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Default importance; the user can change it in system settings afterwards.
        nm.createNotificationChannel(new NotificationChannel(ANNOUNCE_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT));
    }
}
