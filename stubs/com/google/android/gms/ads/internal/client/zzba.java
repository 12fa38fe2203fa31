// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzba; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    /** The flag store. */
    public static zzba zzc() {
        return INSTANCE;
    }

    /** Reads a flag. A flag supplies its own default value; no server ever changes it here. */
    public Object a(Object flag) {
        return ((java.util.function.Supplier) flag).get();
    }

    public Object get(Object flag) {
        return a(flag);
    }

    public Object getValue(Object flag) {
        return a(flag);
    }

    /** Makes the value objects of the flag store. */
    public static final class Factory {
        /** A new, empty bundle of flag values. */
        public android.os.Bundle create() {
            return new android.os.Bundle();
        }
    }

    private static final Factory FACTORY = new Factory();

    public static Factory zzb() {
        return FACTORY;
    }
}
