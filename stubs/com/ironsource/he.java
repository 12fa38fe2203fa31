// Stand-in for the IronSource SDK class com.ironsource.he; no ad service is rebuilt.
package com.ironsource;

public class he {
    public static void h(he target, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
