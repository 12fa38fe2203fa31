/*
 * Checks NavBarView's tab choice on a bar built in code with three tabs tagged profile, home and
 * game, each a LinearLayout that holds an icon and a label. selectTab picks a tab by its tag: the
 * chosen label gets full alpha, a width capped by openWidth, an 8 dp start margin and the accent
 * colour, while the others get zero alpha, zero width and the dim colour. The animated switch is
 * checked by running the paused looper past the animation and expecting the same end state as the
 * instant one.
 */
package com.selderel.optimize.ui.nav;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The nav bar's tab choice: the chosen tab shows its label in the accent colour, the others fold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NavBarViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Turns dp into pixels for the expected widths and margins.
     */
    private final float density = context.getResources().getDisplayMetrics().density;

    private NavBarView bar() {
        NavBarView bar = new NavBarView(context, null);
        for (String tag : new String[] {"profile", "home", "game"}) {
            LinearLayout tab = new LinearLayout(context);
            tab.setTag(tag);
            tab.addView(new ImageView(context));
            TextView label = new TextView(context);
            label.setText(tag);
            // Labels start at width 0 and wrap-content height (-2), so a label has width only once
            // the bar opens it.
            tab.addView(label, new LinearLayout.LayoutParams(0, -2));
            bar.addView(tab);
        }
        return bar;
    }

    private static TextView label(NavBarView bar, int i) {
        // Child 1 is the label, because the icon is added first.
        return (TextView) ((LinearLayout) bar.getChildAt(i)).getChildAt(1);
    }

    /** A chosen label takes 80 dp, but never more than its text needs. */
    private int openWidth(TextView label) {
        float text = (float) Math.ceil(label.getPaint().measureText(label.getText().toString()));
        // The text width is rounded up to whole pixels, then capped at 80 dp; at density 1, text
        // that measures 41.2 px gives 42, below the 80 px cap.
        return Math.round(Math.min(text, 80f * density));
    }

    @Test
    public void chosenTabShowsItsLabelAndTheOthersFold() {
        NavBarView bar = bar();
        bar.selectTab("home", false);

        TextView home = label(bar, 1);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) home.getLayoutParams();
        assertEquals(1f, home.getAlpha(), 0f);
        assertEquals(openWidth(home), lp.width);
        assertEquals(Math.round(8f * density), lp.getMarginStart());
        assertEquals(context.getColor(R.color.zy_accent), home.getCurrentTextColor());
        for (int i : new int[] {0, 2}) {
            TextView other = label(bar, i);
            assertEquals(0f, other.getAlpha(), 0f);
            assertEquals(0, ((LinearLayout.LayoutParams) other.getLayoutParams()).width);
            assertEquals(context.getColor(R.color.zy_text_dim), other.getCurrentTextColor());
        }
    }

    @Test
    public void animatedSwitchEndsInTheSameStateAsAnInstantOne() {
        NavBarView bar = bar();
        bar.selectTab("home", false);
        bar.selectTab("profile", true);
        // Advances the paused main looper by 600 ms so the animation's frames run to the end
        // before the state is read; the 0.001 tolerance allows for float rounding.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertEquals(1f, label(bar, 0).getAlpha(), 0.001f);
        assertEquals(0f, label(bar, 1).getAlpha(), 0.001f);
        assertEquals(openWidth(label(bar, 0)), label(bar, 0).getLayoutParams().width);
        assertEquals(0, label(bar, 1).getLayoutParams().width);
        assertEquals(context.getColor(R.color.zy_accent), label(bar, 0).getCurrentTextColor());
    }
}
