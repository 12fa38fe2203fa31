// Stand-in for the IronSource SDK class com.ironsource.sdk.controller.l; no ad service is rebuilt.
package com.ironsource.sdk.controller;

public class l {
    public interface b {
        void a(com.ironsource.Xb value);
    }
}
