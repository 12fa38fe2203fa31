/*
 * Lays children out as a frame and, while touchable is false, stops every touch event before any
 * child sees it.
 */
package com.selderel.optimize.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container that ignores all touches while the `touchable` flag is off.
 */
public class TabLayerView extends FrameLayout {

    public boolean touchable = true;

    public TabLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so the parent gets it back instead.
        if (!touchable) return false;
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
