// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.network.w; no ad service is rebuilt.
package com.vungle.ads.internal.network;

public class w {
}
