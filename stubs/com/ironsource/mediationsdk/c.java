// Stand-in for the IronSource SDK class com.ironsource.mediationsdk.c; no ad service is rebuilt.
package com.ironsource.mediationsdk;

public final class c {
    public static void c(AbstractAdapter adapter, String instanceId, java.util.List listeners) {
    }

    public static void f(AbstractAdapter adapter, String instanceId, java.util.List listeners) {
    }
}
