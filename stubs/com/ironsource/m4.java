// Stand-in for the IronSource SDK class com.ironsource.m4; no ad service is rebuilt.
package com.ironsource;

public class m4 {
    public interface d {
        void a(g7 info);
    }
}
