// Stand-in for the IronSource SDK class com.ironsource.ye; no ad service is rebuilt.
package com.ironsource;

public class ye {
}
