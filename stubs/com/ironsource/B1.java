// Stand-in for the IronSource SDK class com.ironsource.B1; no ad service is rebuilt.
package com.ironsource;

public class B1 {
}
