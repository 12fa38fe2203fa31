// Stand-in for the IronSource SDK class com.ironsource.H; no ad service is rebuilt.
package com.ironsource;

public class H {
    public static Object b(T0 target, H value) {
        return null;
    }
}
