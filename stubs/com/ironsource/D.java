// Stand-in for the IronSource SDK class com.ironsource.D; no ad service is rebuilt.
package com.ironsource;

public interface D {
    U2 a(boolean value);
}
