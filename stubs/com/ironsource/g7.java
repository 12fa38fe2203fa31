// Stand-in for the IronSource SDK class com.ironsource.g7; no ad service is rebuilt.
package com.ironsource;

public class g7 {
}
