package unnamed;

import java.util.regex.Pattern;

/** The token patterns of a cookie's expires date (MiscUtils.parseExpires). */
public final class CookieDatePatterns {
    private CookieDatePatterns() {
    }

    /** Year: two to four digits. */
    public static final Pattern j = Pattern.compile("(\\d{2,4})[^\\d]*");
    /** Month name; its index in this pattern divided by 4 is the month number. */
    public static final Pattern k = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    /** Day of month: one or two digits. */
    public static final Pattern l = Pattern.compile("(\\d{1,2})[^\\d]*");
    /** Time: hh:mm:ss. */
    public static final Pattern m = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
}
