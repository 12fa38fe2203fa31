// Stand-in for the IronSource SDK class com.ironsource.k3; no ad service is rebuilt.
package com.ironsource;

public class k3 {
    public static Object e() {
        return null;
    }

    public static Object d() {
        return null;
    }
}
