// Stand-in for the IronSource SDK class com.ironsource.Xb; no ad service is rebuilt.
package com.ironsource;

public class Xb {
}
