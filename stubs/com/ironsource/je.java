// Stand-in for the IronSource SDK class com.ironsource.je; no ad service is rebuilt.
package com.ironsource;

public class je {
    public static void c(je target, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }

    public static void b(je target, U9 value) {
    }
}
