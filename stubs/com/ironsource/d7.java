// Stand-in for the IronSource SDK class com.ironsource.d7; no ad service is rebuilt.
package com.ironsource;

public class d7 {
}
