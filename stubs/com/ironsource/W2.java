// Stand-in for the IronSource SDK class com.ironsource.W2; no ad service is rebuilt.
package com.ironsource;

public interface W2 {
    A a(B requestParams, H sizeInfo);
}
