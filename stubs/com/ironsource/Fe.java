// Stand-in for the IronSource SDK class com.ironsource.Fe; no ad service is rebuilt.
package com.ironsource;

public class Fe {
}
