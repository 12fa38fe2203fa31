// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken; no ad service is rebuilt.
package com.unity3d.ads.core.domain;

public class CommonInitAwaitingGetHeaderBiddingToken {
    public static Object a(CommonInitAwaitingGetHeaderBiddingToken target, String value) {
        return null;
    }
}
