// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzac; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class zzac {
    /** A copy of everything the named preferences file holds. */
    public static Map zzb(Context context, String name) {
        return new HashMap(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
    }
}
