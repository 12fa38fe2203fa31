// Stand-in for the IronSource SDK class com.ironsource.F2; no ad service is rebuilt.
package com.ironsource;

public class F2 {
}
