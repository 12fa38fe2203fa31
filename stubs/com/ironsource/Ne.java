// Stand-in for the IronSource SDK class com.ironsource.Ne; no ad service is rebuilt.
package com.ironsource;

public class Ne {
    public static void c(Fe service, ye callback) {
    }
}
