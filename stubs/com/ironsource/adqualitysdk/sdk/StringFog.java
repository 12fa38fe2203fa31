// Stand-in for the IronSource SDK class com.ironsource.adqualitysdk.sdk.StringFog; no ad service is rebuilt.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    public static String decrypt(String text, String key) {
        throw new UnsupportedOperationException("stand-in: no ad service is rebuilt");
    }
}
