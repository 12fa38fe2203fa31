// Stand-in for the IronSource SDK class com.ironsource.ke; no ad service is rebuilt.
package com.ironsource;

public class ke {
    public static Object c() {
        return null;
    }
}
