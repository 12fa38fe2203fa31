// Stand-in for the IronSource SDK class com.ironsource.U2; no ad service is rebuilt.
package com.ironsource;

public class U2 {
    public static A l(U2 target, B requestParams, H sizeInfo) {
        return null;
    }
}
