// Stand-in for the IronSource SDK class com.ironsource.adqualitysdk.sdk.i.u3d9; no ad service is rebuilt.
package com.ironsource.adqualitysdk.sdk.i;

public final class u3d9 {
    public static String ﾒ(String prefix, String text, StringBuilder builder, String key) {
        throw new UnsupportedOperationException("stand-in: no ad service is rebuilt");
    }
}
