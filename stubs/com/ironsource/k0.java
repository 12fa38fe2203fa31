// Stand-in for the IronSource SDK class com.ironsource.k0; no ad service is rebuilt.
package com.ironsource;

public class k0 {
}
