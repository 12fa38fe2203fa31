// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.protos.Sdk; no ad service is rebuilt.
package com.vungle.ads.internal.protos;

public final class Sdk {
    public static final class SDKError {
        public enum Reason {
            UNKNOWN_ERROR
        }
    }
}
