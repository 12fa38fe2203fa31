/*
 * Handles clicks for the kind given at construction. Kind 0 reads the parsed profile from a shared
 * one-element array, puts it first in the saved profile list, refreshes the map list, shows a
 * confirmation and closes the sheet.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.selderel.optimize.R;

import java.util.ArrayList;

/**
 * Clicks, by kind. Kind 0: the map import sheet's Save (target = the slot holding the parsed
 * profile, sheet = the DpConverter, arg = the MapProfileSaver of the list).
 */
public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object sheet;
    public final Object arg;

    public AppClickListener(int kind, Object target, Object sheet, Object arg) {
        this.kind = kind;
        this.target = target;
        this.sheet = sheet;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The slot is read at click time, so the parsing code can fill or clear it after
                // the listener is created.
                SummaryBuilder profile = ((SummaryBuilder[]) target)[0];
                // Refused codes leave the slot empty, so Save does nothing.
                if (profile == null) return;
                MapProfileSaver saver = (MapProfileSaver) arg;
                Context context = saver.mapRepository.context;
                ArrayList profiles = OverlayConfig.loadProfiles(context);
                // Index 0 puts the new profile at the top, and the whole list is then saved back.
                profiles.add(0, profile);
                OverlayConfig.saveProfiles(context, profiles);
                saver.mapRepository.refreshList();
                saver.notifier.showMessage(R.drawable.ic_check_circle,
                        context.getString(R.string.gl_map_saved_fmt, profile.title));
                ((DpConverter) sheet).dialog.dismiss();
                return;
            }
            default:
                // Any kind other than 0 throws.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
