// Stand-in for the IronSource SDK class com.ironsource.Ha; no ad service is rebuilt.
package com.ironsource;

public class Ha {

    public static U2 b(Ha target, boolean value) {
        return null;
    }
}
