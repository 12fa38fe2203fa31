// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.load.i; no ad service is rebuilt.
package com.vungle.ads.internal.load;

public class i {
    public static void i(i target) {
    }
}
