// Stand-in for the IronSource SDK class com.ironsource.sdk.controller.e; no ad service is rebuilt.
package com.ironsource.sdk.controller;

public class e {
    public static void c(e target, com.ironsource.Xb value) {
    }
}
