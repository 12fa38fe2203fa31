/*
 * On click, makes its key the fragment's connection type, updates every tab's selected state, then
 * refreshes visibility.
 */
package unnamed;

import android.view.View;

/** Click on a pair-screen connection tab (kind 12): selects the tab whose key it carries. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final PusatFragment fragment;
    public final String key;

    public IndexedClickListener(int kind, PusatFragment fragment, String key) {
        this.kind = kind;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already selected returns early and leaves tabs and visibility
        // untouched.
        if (key.equals(fragment.connType)) return;
        fragment.connType = key;
        for (TaskExecutor tab : fragment.tabs) {
            // Every tab is visited: the one whose key matches is selected and all others are
            // deselected.
            fragment.setTabSelected(tab, key.equals(tab.key), true);
        }
        fragment.updateVisibility();
    }
}
