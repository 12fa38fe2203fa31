/*
 * Robolectric tests of the rewarded-ad dialog that the home screen's token add button opens. Each
 * test checks what the dialog shows and the balance, both on the home screen and in the
 * ZyServerStub account. Each test starts MainActivity, taps the button and finds the dialog
 * through its watch button's AdStartClickListener. It then taps the dialog's idle view to ask for
 * an ad. RewardedAd.makeAvailable sets how many ads there are to show, and is reset to 0 around
 * every test.
 */
package com.selderel.optimize;

import static com.selderel.optimize.testing.Drive.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdStartClickListener;
import unnamed.TokenAdDialog;

/** The token "add" on the home screen: the rewarded-ad dialog, without and with an ad to show. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TokenAdTest {
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Fields initialise in text order, so standIns already exists here, and server is the rule's
     * own server object for the whole test.
     */
    private final ZyServerStub server = standIns.server;

    @Before
    public void setUp() {
        server.adUnit = "rewarded-unit";
        // The count is set through a static call, so it is shared between tests; zeroing it here
        // and in tearDown keeps one test's count out of the next.
        RewardedAd.makeAvailable(0);
    }

    @After
    public void tearDown() {
        RewardedAd.makeAvailable(0);
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        return a;
    }

    /** Taps the home screen's token "add" and returns the dialog it opened. */
    private static TokenAdDialog openDialog(MainActivity a) throws InterruptedException {
        a.findViewById(R.id.home_token_add).performClick();
        settle(1000);
        return shownDialog();
    }

    /** The token ad dialog that shows, found by its watch button. */
    public static TokenAdDialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View watch = Views.first(dialog.getWindow().getDecorView(),
                v -> shadowOf(v).getOnClickListener() instanceof AdStartClickListener);
        assertNotNull(watch);
        // The dialog object is reached through the listener's adState field rather than the
        // Dialog, so tests can read its views directly.
        return ((AdStartClickListener) shadowOf(watch).getOnClickListener()).adState;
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
        // The ad becomes available only after the dialog has opened and before the tap. One reward
        // adds 10, taking 30 to 40 both on screen and on the server.
        RewardedAd.makeAvailable(1);
        d.idleView.performClick();
        settle(3000);
        assertEquals(40, server.account(ZyCore.playerId()).balance);
        assertEquals("+10", d.messageView.getText().toString());
        assertEquals("40", ((TextView) a.findViewById(R.id.home_token_value)).getText().toString());
    }

    @Test
    public void fullBalanceShowsTheFullMessageAndClaimsNothing() throws Exception {
        // A cap and a start balance both of 120 leave no room. Even with an ad available, the tap
        // shows the full message and records no ad claim.
        server.tokenCap = 120;
        server.startBalance = 120;
        MainActivity a = start();
        TokenAdDialog d = openDialog(a);
        assertEquals("120 / 120", d.balanceView.getText().toString());
        RewardedAd.makeAvailable(1);
        d.idleView.performClick();
        settle(2000);
        assertEquals(a.getString(R.string.sh_token_full_max, 120), d.messageView.getText().toString());
        assertEquals(View.GONE, d.adPanel.getVisibility());
        assertEquals(120, server.account(ZyCore.playerId()).balance);
        assertTrue(server.account(ZyCore.playerId()).adClaims.isEmpty());
    }
}
