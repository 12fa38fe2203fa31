// Stand-in for the IronSource SDK class com.ironsource.ic; no ad service is rebuilt.
package com.ironsource;

public class ic {
    public static void L(Throwable error, ic target) {
    }
}
