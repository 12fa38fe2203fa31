// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.platform.d; no ad service is rebuilt.
package com.vungle.ads.internal.platform;

public final class d implements kotlin.jvm.functions.Function1<Object, Object> {
    /** The next element of the sequence it generates; this stand-in ends it at once. */
    @Override
    public Object invoke(Object previous) {
        return null;
    }
}
