package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class TagBundle {
    public final CharSequence a;
    public final Bundle b;
    public final HashSet c;

    public TagBundle(String str, Bundle bundle, HashSet hashSet) {
        this.a = str;
        this.b = bundle;
        this.c = hashSet;
    }
}
