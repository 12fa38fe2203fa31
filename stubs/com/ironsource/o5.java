// Stand-in for the IronSource SDK class com.ironsource.o5; no ad service is rebuilt.
package com.ironsource;

public class o5 {
}
