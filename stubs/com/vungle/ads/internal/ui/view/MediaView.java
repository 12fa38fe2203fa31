// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.MediaView; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public class MediaView extends android.widget.RelativeLayout {
    public MediaView(android.content.Context context) {
        super(context);
    }
}
