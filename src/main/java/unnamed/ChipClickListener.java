/*
 * Click listener whose kind chooses the target: kind 0 switches the game space activity's tab and
 * its page state, kind 1 switches the performance page's selected graph.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Chip and tab clicks. Kind 0: a tab of the game space rail (index = TAB_* number) shows its page
 * and starts that page's poller. Kind 1: a metric chip of the performance page selects its graph.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object target;

    public ChipClickListener(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            GameSpaceActivity a = (GameSpaceActivity) target;
            // Clicks after destruction or on the tab already shown do nothing.
            if (a.destroyed || a.currentTab == index) return;
            a.dismissSpotlight();
            a.currentTab = index;
            // Every page is visited so exactly one is visible and only its icon and indicator use
            // accent colours; the id arrays are indexed in step with pageViews.
            for (int i = 0; i < a.pageViews.length; i++) {
                boolean on = i == index;
                a.pageViews[i].setVisibility(on ? View.VISIBLE : View.GONE);
                ((ImageView) a.findViewById(GameSpaceActivity.tabIconIds[i]))
                        .setColorFilter(a.getColor(on ? R.color.zy_accent : R.color.zy_text_soft));
                ((ZyBox) a.findViewById(GameSpaceActivity.tabIndicatorIds[i]))
                        .setBg(a.getColor(on ? R.color.zy_accent_14 : R.color.zy_accent_0));
            }
            // Runs after currentTab is updated so the page state follows the new tab.
            a.updatePageState();
            return;
        }
        CleanerPresenter p = (CleanerPresenter) target;
        // Tapping the selected chip again does nothing.
        if (p.selectedIndex == index) return;
        p.selectedIndex = index;
        p.updateChipSelection();
        // Plots only samples gathered so far: refreshTick caps the count until history fills, so
        // tick 12 with 60 slots plots 12 points.
        p.graphView.setSeries(p.history[index], Math.min(p.refreshTick, p.history[index].length),
                p.graphMaxValues[index], p.selectedColors[index], p.graphColors[index]);
    }
}
