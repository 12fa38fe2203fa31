// Stand-in for the IronSource SDK class com.ironsource.mediationsdk.bidding.BiddingDataCallback; no ad service is rebuilt.
package com.ironsource.mediationsdk.bidding;

/**
 * Declares no methods in this stub, unlike the IronSource SDK interface, which declares onSuccess
 * and onFailure.
 */
public interface BiddingDataCallback {
}
