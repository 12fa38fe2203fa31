// Stand-in for the IronSource SDK class com.ironsource.ve; no ad service is rebuilt.
package com.ironsource;

public class ve {
    public static Object d() {
        return null;
    }
}
