// Stand-in for the IronSource SDK class com.ironsource.Oe$a; no ad service is rebuilt.
package com.ironsource;

public final class Oe$a {
    public static void c(Fe service, ye callback) {
    }
}
