// Stand-in for the IronSource SDK class com.ironsource.kg; no ad service is rebuilt.
package com.ironsource;

public class kg {
    public static void b(kg target, String value) {
    }
}
