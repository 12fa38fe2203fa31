/*
 * One listener class serves two kinds of clicks in GameLabFragment, chosen by kind. index means a
 * tab or a test depending on that kind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selderel.optimize.ui.gamelab.TouchTestActivity;

/**
 * Clicks of the game lab: kind 0 a tab chip (index = tab), kind 1 a test row (index = test, which
 * opens TouchTestActivity for that test).
 */
public final class TabClickListener implements View.OnClickListener {
    public final GameLabFragment fragment;
    public final int index;
    public final int kind;

    public TabClickListener(GameLabFragment fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 selects the tab and returns; any other kind falls through to launching the test.
        if (kind == 0) {
            fragment.selectTab(index, true);
            return;
        }
        // The extras carry the test index and the fragment's fingerCount. That count is read at
        // click time, so it reflects any change made after this listener was built.
        Intent intent = new Intent(fragment.requireContext(), TouchTestActivity.class)
                .putExtra("test", index)
                .putExtra("max_fingers", fragment.fingerCount);
        // Launching through resultLauncher sends the activity's result back to the fragment.
        fragment.resultLauncher.launch(intent);
    }
}
