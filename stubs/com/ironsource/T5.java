// Stand-in for the IronSource SDK class com.ironsource.T5; no ad service is rebuilt.
package com.ironsource;

public final class T5 {
    public static void b(java.util.concurrent.ScheduledFuture future) {
    }
}
