// Stand-in for the IronSource SDK class com.ironsource.Oe; no ad service is rebuilt.
package com.ironsource;

public class Oe {
    public static void g(Fe service, ye callback) {
    }
}
