// Stand-in for the IronSource SDK class com.ironsource.rb; no ad service is rebuilt.
package com.ironsource;

public class rb {
}
