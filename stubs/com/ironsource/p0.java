// Stand-in for the IronSource SDK class com.ironsource.p0; no ad service is rebuilt.
package com.ironsource;

public class p0 {
}
