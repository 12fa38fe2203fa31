// Stand-in for the IronSource SDK class com.ironsource.U9; no ad service is rebuilt.
package com.ironsource;

public class U9 {
}
