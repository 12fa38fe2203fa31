/*
 * Routes a click on one of a map profile row's actions to its operation by index. 0 sends the
 * profile's encoded form through a system share chooser, and 1 and 3 run a MapProfileTask in modes
 * 0 and 1. 2 opens a rename input prefilled with the current title, and its result goes to a
 * MultiCallback of kind 3.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Clicks of a map profile row's actions (kind 1), by index: 0 share its code, 1 update it with
 * the current settings, 2 rename it, 3 delete it.
 */
public final class MapSheetClickHandler implements View.OnClickListener {
    public final MapProfileListBinder binder;
    public final int index;
    public final SummaryBuilder profile;
    public final int kind;

    public MapSheetClickHandler(MapProfileListBinder binder, int index, SummaryBuilder profile, int kind) {
        this.binder = binder;
        this.index = index;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = binder.context;
        switch (index) {
            case 0: {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.gl_map_share_text_fmt, ImportState.encode(profile)));
                Intent chooser = Intent.createChooser(send, context.getString(R.string.gl_map_share_chooser));
                // The chooser is started from binder.context rather than from an activity, so it
                // needs a new-task flag to start when that context is not an activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                return;
            }
            case 1:
                new MapProfileTask(binder, profile, 0).run();
                return;
            case 2:
                DpConverter.showInputDialog(context, context.getString(R.string.gl_map_rename), profile.title,
                        context.getString(R.string.gl_map_rename), new MultiCallback(3, binder, profile));
                return;
            // Every index other than 0, 1 and 2 lands here, so index 3 and any out-of-range index
            // both run mode 1.
            default:
                new MapProfileTask(binder, profile, 1).run();
        }
    }
}
