// Stand-in for the IronSource SDK class com.ironsource.o3; no ad service is rebuilt.
package com.ironsource;

public class o3 {
    public static final class c {
    }
}
