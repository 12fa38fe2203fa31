// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.util.t; no ad service is rebuilt.
package com.vungle.ads.internal.util;

public class t {
}
