// Stand-in for the IronSource SDK class com.ironsource.Ae; no ad service is rebuilt.
package com.ironsource;

public class Ae {
}
