// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.load.l; no ad service is rebuilt.
package com.vungle.ads.internal.load;

public class l {
}
