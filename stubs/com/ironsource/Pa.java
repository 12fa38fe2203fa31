// Stand-in for the IronSource SDK class com.ironsource.Pa; no ad service is rebuilt.
package com.ironsource;

public class Pa {
    public static void b(Pa target, o3.c value, long time) {
    }
}
