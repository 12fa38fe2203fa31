// Stand-in for the IronSource SDK class com.ironsource.T0; no ad service is rebuilt.
package com.ironsource;

public class T0 {
}
