package com.selderel.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdStartClickListener;
import unnamed.TokenAdDialog;

/** The token "add" on the home screen: the rewarded-ad dialog, without and with an ad to show. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TokenAdTest {
    private ZyServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new ZyServerStub(0);
        server.adUnit = "rewarded-unit";
        server.start();
        System.setProperty(ZyCore.URL_PROPERTY, server.baseUrl());
        RewardedAd.makeAvailable(0);
    }

    @After
    public void tearDown() {
        RewardedAd.makeAvailable(0);
        server.stop();
        System.clearProperty(ZyCore.URL_PROPERTY);
    }

    /** Lets the app's time and its background threads run. */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        return a;
    }

    /** Taps the home screen's token "add" and returns the dialog it opened, by its watch button. */
    private static TokenAdDialog openDialog(MainActivity a) throws InterruptedException {
        a.findViewById(R.id.home_token_add).performClick();
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View watch = findWatch(dialog.getWindow().getDecorView());
        assertNotNull(watch);
        return ((AdStartClickListener) shadowOf(watch).getOnClickListener()).adState;
    }

    private static View findWatch(View v) {
        if (shadowOf(v).getOnClickListener() instanceof AdStartClickListener) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findWatch(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void noFillShowsTheNoAdState() throws Exception {
        MainActivity a = start();
        TokenAdDialog d = openDialog(a);
        d.idleView.performClick();
        settle(2000);
        assertEquals(View.VISIBLE, d.messageRow.getVisibility());
        assertEquals(a.getString(R.string.sh_ad_soon), d.messageView.getText().toString());
        assertEquals(View.GONE, d.adPanel.getVisibility());
        assertEquals(View.VISIBLE, d.idleView.getVisibility());
        assertEquals("30", ((TextView) a.findViewById(R.id.home_token_value)).getText().toString());
        assertEquals(30, server.account(ZyCore.playerId()).balance);
    }

    @Test
    public void rewardRaisesTheHomeBalance() throws Exception {
        MainActivity a = start();
        TokenAdDialog d = openDialog(a);
        RewardedAd.makeAvailable(1);
        d.idleView.performClick();
        settle(3000);
        assertEquals(40, server.account(ZyCore.playerId()).balance);
        assertEquals("+10", d.messageView.getText().toString());
        assertEquals("40", ((TextView) a.findViewById(R.id.home_token_value)).getText().toString());
    }
}
