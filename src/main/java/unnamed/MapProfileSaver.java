/*
 * Saves the current overlay settings as a new named profile. It generates a random UUID, truncates
 * the name and builds a summary with the current time and the settings as JSON. The summary goes
 * to the front of the stored list, its id is recorded as active, and then the list view is
 * refreshed and a confirmation is shown.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.R;

import java.util.ArrayList;
import java.util.UUID;

public final class MapProfileSaver implements SaveListener {
    public final MapProfileListBinder mapRepository;
    public final ProfileCallbacks notifier;

    public MapProfileSaver(MapProfileListBinder mapProfileListBinder, ProfileCallbacks errorMessenger) {
        this.mapRepository = mapProfileListBinder;
        this.notifier = errorMessenger;
    }

    @Override
    public void save(String name) {
        MapProfileListBinder mapProfileListBinder = this.mapRepository;
        Context context = mapProfileListBinder.context;
        String tag = OverlayConfig.DECODED_VALUE;
        String id = UUID.randomUUID().toString();
        String truncatedName = OverlayConfig.truncateName(name);
        SummaryBuilder summaryBuilder = new SummaryBuilder(id, truncatedName, System.currentTimeMillis(), OverlayConfig.toJson(context));
        ArrayList profiles = OverlayConfig.loadProfiles(context);
        // Inserting at index 0 puts the newest profile first in the saved list.
        profiles.add(0, summaryBuilder);
        OverlayConfig.saveProfiles(context, profiles);
        // The active id goes into the private "selderel_map_profiles" preferences with apply, so
        // the write to disk happens asynchronously.
        context.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0).edit().putString("active", id).apply();
        mapProfileListBinder.refreshList();
        // The confirmation uses the name as typed, not the truncated one that was saved.
        String message = context.getString(R.string.gl_map_saved_fmt, name);
        ProfileCallbacks profileCallbacks = this.notifier;
        profileCallbacks.showMessage(R.drawable.ic_check_circle, message);
    }
}
