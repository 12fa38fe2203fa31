// Stand-in for the IronSource SDK class com.ironsource.a2$c; no ad service is rebuilt.
package com.ironsource;

public final class a2$c {
    public static void c(a2 target, String value, a2.d callback) {
    }
}
