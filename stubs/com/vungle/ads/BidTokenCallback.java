// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.BidTokenCallback; no ad service is rebuilt.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String token);

    void onBidTokenError(String message);
}
