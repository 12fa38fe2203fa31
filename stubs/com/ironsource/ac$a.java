// Stand-in for the IronSource SDK class com.ironsource.ac$a; no ad service is rebuilt.
package com.ironsource;

public final class ac$a {
    public static void b(F2 target, i2 value) {
    }

    public static void d(F2 target, int code, String message) {
    }
}
