// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.NativeAdListener; no ad service is rebuilt.
package com.vungle.ads;

public interface NativeAdListener extends BaseAdListener {
}
