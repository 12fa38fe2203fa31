// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.util.j; no ad service is rebuilt.
package com.vungle.ads.internal.util;

public class j {
}
