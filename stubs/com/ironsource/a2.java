// Stand-in for the IronSource SDK class com.ironsource.a2; no ad service is rebuilt.
package com.ironsource;

public class a2 {
    public static final class d {
    }
}
