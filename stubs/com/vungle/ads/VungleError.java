// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.VungleError; no ad service is rebuilt.
package com.vungle.ads;

public class VungleError {
    public final int code;
    public final String errorMessage;

    public VungleError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }
}
