// Stand-in for the IronSource SDK class com.ironsource.h7; no ad service is rebuilt.
package com.ironsource;

public interface h7 {
    void a(d7 info);
}
