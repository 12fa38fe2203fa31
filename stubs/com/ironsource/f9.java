// Stand-in for the IronSource SDK class com.ironsource.f9; no ad service is rebuilt.
package com.ironsource;

public class f9 {
}
