// Stand-in for the IronSource SDK class com.ironsource.B; no ad service is rebuilt.
package com.ironsource;

public class B {
}
