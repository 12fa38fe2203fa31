/*
 * Wraps a LocaleList so that holders compare by value.
 */
package unnamed;

import android.os.LocaleList;

/** Holds the platform LocaleList behind a {@link LocaleListWrapper}. */
public final class LocaleListHolder {
    public final LocaleList list;

    public LocaleListHolder(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash code both defer to the LocaleList, so holders of equal lists match as
        // map keys.
        return other instanceof LocaleListHolder && list.equals(((LocaleListHolder) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
