/*
 * Collects a notification's icon, flags, title and local-only setting in fields. build then turns
 * them into a Notification through Notification.Builder on channelId. The flags are set only
 * through setFlag.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Builds a notification from the fields callers fill in: the small icon on {@link #notification},
 * the title, the flags set with {@link #setFlag} and whether it stays on this device.
 */
public final class NotificationBuilder {
    /** Longest title kept; longer text is cut. */
    static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    /** Carries the icon and the flags until {@link #build()}. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public boolean localOnly;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** The title as shown: null stays null, longer text is cut to MAX_TEXT_LENGTH characters. */
    public static CharSequence styleTitle(CharSequence title) {
        // A 6000-character title keeps its first 5120 characters, and a 5120-character title is
        // returned as is.
        if (title == null || title.length() <= MAX_TEXT_LENGTH) return title;
        return title.subSequence(0, MAX_TEXT_LENGTH);
    }

    public void setFlag(int flag, boolean on) {
        // Sets or clears only the given bits and leaves the other flags as they were.
        if (on) notification.flags |= flag;
        else notification.flags &= ~flag;
    }

    public Notification build() {
        // Ongoing follows FLAG_ONGOING_EVENT, so setFlag(FLAG_ONGOING_EVENT, true) before build
        // gives an ongoing notification.
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setLocalOnly(localOnly)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Notification n = b.build();
        // ORs every stored flag onto the result, so flags with no builder setter still reach it.
        // Flags the builder set itself are kept, not cleared.
        n.flags |= notification.flags;
        return n;
    }
}
