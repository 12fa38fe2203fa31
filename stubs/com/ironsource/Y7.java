// Stand-in for the IronSource SDK class com.ironsource.Y7; no ad service is rebuilt.
package com.ironsource;

public class Y7 {
    public static Object h() {
        return null;
    }

    public static Object i() {
        return null;
    }
}
