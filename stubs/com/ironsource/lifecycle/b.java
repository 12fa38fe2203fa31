// Stand-in for the IronSource SDK class com.ironsource.lifecycle.b; no ad service is rebuilt.
package com.ironsource.lifecycle;

public class b {
    public static void a(b lifecycle) {
    }

    public static void b(b lifecycle) {
    }

    public static void c(b lifecycle) {
    }

    public static void e(b lifecycle) {
    }

    public static void d(b lifecycle) {
    }
}
