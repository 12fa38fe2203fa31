package unnamed;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/** The app's chosen locales: {@link #c()} true when none is chosen, {@link #b(int)} the i-th. */
public final class jq0 {
    public final LocaleListCompat list;

    public jq0(LocaleListCompat list) {
        this.list = list;
    }

    public Locale b(int index) {
        return list.get(index);
    }

    public boolean c() {
        return list.isEmpty();
    }
}
