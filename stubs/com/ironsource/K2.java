// Stand-in for the IronSource SDK class com.ironsource.K2; no ad service is rebuilt.
package com.ironsource;

public class K2 {
    public static void N(K2 target, android.view.View view, android.widget.FrameLayout.LayoutParams params) {
    }
}
