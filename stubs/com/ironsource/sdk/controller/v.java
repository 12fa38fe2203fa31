// Stand-in for the IronSource SDK class com.ironsource.sdk.controller.v; no ad service is rebuilt.
package com.ironsource.sdk.controller;

public class v {
    public static void e(v target, String value) {
    }

    public static void a(v target, com.ironsource.d7 info) {
    }

    public static void d(v target, com.ironsource.g7 info) {
    }

    public static final class s {
        public static void c(s target, boolean flag, String value) {
        }
    }
}
