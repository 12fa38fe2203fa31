// Stand-in for the IronSource SDK class com.ironsource.T; no ad service is rebuilt.
package com.ironsource;

public class T {
    public static Object i() {
        return null;
    }

    public static Object j() {
        return null;
    }

    public static Object k() {
        return null;
    }

    public static Object h() {
        return null;
    }

    public static Object l() {
        return null;
    }

    public static Object m() {
        return null;
    }
}
