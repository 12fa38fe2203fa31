// Stand-in for the IronSource SDK class com.ironsource.A; no ad service is rebuilt.
package com.ironsource;

public class A {
}
