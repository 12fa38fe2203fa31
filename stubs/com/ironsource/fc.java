// Stand-in for the IronSource SDK class com.ironsource.fc; no ad service is rebuilt.
package com.ironsource;

public class fc {
    public static void b(fc target, Xb value) {
    }
}
