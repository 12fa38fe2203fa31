// Stand-in for the IronSource SDK class com.ironsource.j3; no ad service is rebuilt.
package com.ironsource;

public class j3 {
    public static void b(j3 target, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
