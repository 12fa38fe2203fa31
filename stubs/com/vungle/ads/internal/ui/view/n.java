// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.n; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public class n {
}
