/*
 * Checks that TabLayerView passes a touch-down to its child only while it is set touchable. When
 * it is not touchable, dispatch returns false and the child's listener never runs. When it is
 * touchable, the child receives the event and consumes it.
 */
package com.selderel.optimize.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabLayerViewTest {

    @Test
    public void touchesReachChildrenOnlyWhileTouchable() {
        Context context = RuntimeEnvironment.getApplication();
        TabLayerView layer = new TabLayerView(context, null);
        int[] touches = {0};
        View child = new View(context);
        // The count is at least 1 after the increment, so the listener reports every event as
        // consumed.
        child.setOnTouchListener((v, e) -> ++touches[0] > 0);
        layer.addView(child, 100, 100);
        // Both views get explicit bounds. Without a layout they would measure 0 by 0, and the
        // point (50, 50) would hit no child.
        layer.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 100);

        layer.setTouchable(false);
        assertEquals(false, layer.dispatchTouchEvent(down()));
        assertEquals(0, touches[0]);

        layer.setTouchable(true);
        assertEquals(true, layer.dispatchTouchEvent(down()));
        assertEquals(1, touches[0]);
    }

    private static MotionEvent down() {
        long now = SystemClock.uptimeMillis();
        // The point (50, 50) is the centre of the 100 by 100 child.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
    }
}
