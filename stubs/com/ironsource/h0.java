// Stand-in for the IronSource SDK class com.ironsource.h0; no ad service is rebuilt.
package com.ironsource;

public class h0 {
    public static void b(h0 target, f9 value) {
    }
}
