// Stand-in for the IronSource SDK class com.ironsource.i2; no ad service is rebuilt.
package com.ironsource;

public class i2 {
}
