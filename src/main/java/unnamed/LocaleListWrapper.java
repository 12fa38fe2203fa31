/*
 * Wraps a LocaleListHolder and can build one from a comma-separated language-tag string. Lookups,
 * emptiness, hashing and text all come from the held list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps an {@link android.os.LocaleList} built from comma separated language tags.
 */
public final class LocaleListWrapper {
    /**
     * Shared result for null or empty input, built from a zero-length LocaleList.
     */
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(
            new LocaleListHolder(new LocaleList(new Locale[0])));
    public final LocaleListHolder localeList;

    public LocaleListWrapper(LocaleListHolder localeList) {
        this.localeList = localeList;
    }

    public static LocaleListWrapper fromLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty pieces, so "en,fr," yields three tags and the last
        // one, an empty string, is still passed to forLanguageTag.
        String[] tags = str.split(",", -1);
        int length = tags.length;
        Locale[] localeArray = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArray[i] = Locale.forLanguageTag(tags[i]);
        }
        return new LocaleListWrapper(new LocaleListHolder(new LocaleList(localeArray)));
    }

    /**
     * Returns the locale at the given index.
     */
    public Locale get(int index) {
        return this.localeList.list.get(index);
    }

    /** Check if the list is empty. */
    public boolean isEmpty() {
        return localeList.list.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocaleListWrapper)) {
            return false;
        }
        LocaleListWrapper otherLocaleListWrapper = (LocaleListWrapper) other;
        return this.localeList.equals(otherLocaleListWrapper.localeList);
    }

    @Override
    public int hashCode() {
        return localeList.list.hashCode();
    }

    @Override
    public String toString() {
        return localeList.list.toString();
    }
}
