// Stand-in for the IronSource SDK class com.ironsource.Pf; no ad service is rebuilt.
package com.ironsource;

public class Pf {
    public interface a {
        void cancel();
    }
}
