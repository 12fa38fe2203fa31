// Stand-in for the IronSource SDK class com.ironsource.mediationsdk.AbstractAdapter; no ad service is rebuilt.
package com.ironsource.mediationsdk;

public abstract class AbstractAdapter {
}
