// Stand-in for the IronSource SDK class com.ironsource.f3$a; no ad service is rebuilt.
package com.ironsource;

public final class f3$a {
    public static void e(T0 target, long value) {
    }

    public static void f(T0 target, long value) {
    }

    public static void j(T0 target, long value) {
    }

    public static void g(T0 target, long value) {
    }
}
