// Stand-in for the IronSource SDK class com.ironsource.p6; no ad service is rebuilt.
package com.ironsource;

public class p6 {
    public static void M(Throwable error, p6 target) {
    }

    public static void P(p6 target, Object outcome) {
    }
}
