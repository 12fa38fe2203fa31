/*
 * Click listener for one nav tab. It tells MainActivity which tab to select, by name.
 */
package unnamed;

import android.view.View;

import com.selderel.optimize.MainActivity;

/** A tap on a nav tab: 0 selects profile, 1 home, 2 game. */
public final class NavClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public NavClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 0 or 1 maps to "game", so 2 and 7 both select game.
        activity.selectTab(index == 0 ? "profile" : index == 1 ? "home" : "game");
    }
}
