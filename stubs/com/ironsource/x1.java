// Stand-in for the IronSource SDK class com.ironsource.x1; no ad service is rebuilt.
package com.ironsource;

public class x1 {
    public static void c(x1 target, B1 value) {
    }

    public static Object b() {
        return null;
    }
}
