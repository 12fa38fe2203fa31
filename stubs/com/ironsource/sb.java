// Stand-in for the IronSource SDK class com.ironsource.sb; no ad service is rebuilt.
package com.ironsource;

public class sb {
    public static void e(sb target, java.util.Map values) {
    }

    public static void d(sb target, boolean flag) {
    }

    public static void f(sb target, boolean flag) {
    }

    public static void g(sb target, boolean flag) {
    }
}
