/*
 * Carries out one action on a saved map profile, then refreshes the host list and shows a message.
 * Type 0 overwrites the stored copy of the profile with the current settings, type 1 deletes it,
 * and any other type applies its saved JSON config. Applying writes sensitivity, macro, drag and
 * crosshair preferences. Each branch reads the profile list or the config, writes preferences, and
 * updates which profile is marked active in the map-profiles preferences file.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapProfileTask implements java.lang.Runnable {
    /**
     * Chooses the branch in run; see the comment inside its switch.
     */
    public final int type;
    public final MapProfileListBinder host;
    public final SummaryBuilder profile;

    public MapProfileTask(MapProfileListBinder host, SummaryBuilder profile, int type) {
        this.type = type;
        this.host = host;
        this.profile = profile;
    }

    @Override
    public void run() {
        switch(this.type) {
            // 0 = overwrite the profile with the current settings, 1 = delete the profile, otherwise apply the profile
            case 0:
                Context mcPlayContext = this.host.context;
                String profileName = this.profile.name;
                // The list is reloaded from storage on each run instead of reusing the host's
                // copy, so changes saved since the list was shown are kept.
                java.util.ArrayList<SummaryBuilder> profileList = OverlayConfig.loadProfiles(mcPlayContext);
                
                for (int index = 0; index < profileList.size(); index++) {
                    SummaryBuilder currentProfile = profileList.get(index);
                    // Every entry with a matching name is replaced, not only the first, and a name
                    // that matches nothing leaves the list unchanged.
                    if (currentProfile.name.equals(profileName)) {
                        // Name and title are kept, while the timestamp becomes now and the config
                        // becomes a fresh JSON snapshot of the current settings.
                        SummaryBuilder newProfile = new SummaryBuilder(
                            currentProfile.name,
                            currentProfile.title,
                            System.currentTimeMillis(),
                            OverlayConfig.toJson(mcPlayContext)
                        );
                        profileList.set(index, newProfile);
                    }
                }
                
                OverlayConfig.saveProfiles(mcPlayContext, profileList);
                
                android.content.SharedPreferences prefs = mcPlayContext.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0);
                // The overwritten profile becomes the active one.
                prefs.edit().putString("active", profileName).apply();
                
                this.host.refreshList();
                this.host.callbacks.showMessage(R.drawable.ic_check_circle, mcPlayContext.getString(R.string.gl_map_updated_fmt, this.profile.title));
                break;
                
            case 1:
                Context mcPlayContext2 = this.host.context;
                String profileName2 = this.profile.name;
                java.util.ArrayList<SummaryBuilder> profileList2 = OverlayConfig.loadProfiles(mcPlayContext2);
                
                // Walking backwards means a removal never shifts indices still to be visited. For
                // [A, B, B], deleting B removes index 2, then index 1, and keeps A; a forward walk
                // would skip the second B.
                for (int index2 = profileList2.size() - 1; index2 >= 0; index2--) {
                    if (profileList2.get(index2).name.equals(profileName2)) {
                        profileList2.remove(index2);
                    }
                }
                
                OverlayConfig.saveProfiles(mcPlayContext2, profileList2);
                
                android.content.SharedPreferences prefs2 = mcPlayContext2.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0);
                // With no active profile stored, the default is null, and equals on null is false,
                // so nothing is cleared.
                String activeProfile = prefs2.getString("active", null);
                // The active marker is removed only when it names the deleted profile.
                if (profileName2.equals(activeProfile)) {
                    android.content.SharedPreferences prefs3 = mcPlayContext2.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0);
                    prefs3.edit().remove("active").apply();
                }
                
                this.host.refreshList();
                this.host.callbacks.showMessage(R.drawable.ic_delete, mcPlayContext2.getString(R.string.gl_map_profile_deleted));
                break;
                
            default:
                Context mcPlayContext3 = this.host.context;
                String mapCategory = OverlayConfig.DECODED_VALUE;
                MultiRoleHolder sensPrefs = new MultiRoleHolder(mcPlayContext3);
                // Screen size turns stored fractions into pixel positions below: the first element
                // scales horizontal values and the second scales vertical ones.
                float[] screenDimensions = OverlayConfig.getScreenSize(mcPlayContext3);
                JSONObject mapData = this.profile.config;
                
                JSONObject senseConfig = mapData.optJSONObject("sensi");
                // Sensitivity is saved only when the config holds a sensi object; otherwise the
                // current sensitivity stays as it is.
                if (senseConfig != null) {
                    SensitivityConfig senseSettings = new SensitivityConfig();
                    senseSettings.global = senseConfig.optBoolean("");
                    senseSettings.acceleration = senseConfig.optBoolean("accel");
                    // Zone defaults to 1 and is clamped to 0..3.
                    senseSettings.zone = OverlayConfig.clampInt(senseConfig.optInt("zone", 1), 0, 3);
                    
                    JSONArray xSensArray = senseConfig.optJSONArray("");
                    JSONArray ySensArray = senseConfig.optJSONArray("");
                    
                    // Each axis has four zone values. A missing array or entry gives 1.4, and each
                    // value is clamped to 1..5, so a stored 7.0 becomes 5.0.
                    for (int zoneIndex = 0; zoneIndex < 4; zoneIndex++) {
                        float xSens = xSensArray != null ? (float) xSensArray.optDouble(zoneIndex, 1.4) : 1.4f;
                        senseSettings.xValues[zoneIndex] = OverlayConfig.clampFloat(xSens, 1.0f, 5.0f);
                        
                        float ySens = ySensArray != null ? (float) ySensArray.optDouble(zoneIndex, 1.4) : 1.4f;
                        senseSettings.yValues[zoneIndex] = OverlayConfig.clampFloat(ySens, 1.0f, 5.0f);
                    }
                    
                    sensPrefs.saveSensitivity(senseSettings);
                }
                
                JSONArray actionsArray = mapData.optJSONArray("macros");
                ArrayList<TrackState> trackList = new ArrayList<>();
                if (actionsArray != null) {
                    // At most eight macros are read; entries that are not objects are skipped and
                    // do not count toward the eight.
                    for (int trackIndex = 0; trackIndex < actionsArray.length() && trackList.size() < 8; trackIndex++) {
                        JSONObject trackData = actionsArray.optJSONObject(trackIndex);
                        if (trackData != null) {
                            TrackState track = new TrackState();
                            
                            float leftPercent = OverlayConfig.clampFloat((float) trackData.optDouble("", 0.5), 0.0f, 1.0f);
                            // Positions are stored as screen fractions, default 0.5, clamped to
                            // 0..1; for example, 0.25 with a first screen dimension of 1080 gives
                            // 270.
                            track.left = leftPercent * screenDimensions[0];
                            
                            float topPercent = OverlayConfig.clampFloat((float) trackData.optDouble("", 0.5), 0.0f, 1.0f);
                            track.top = topPercent * screenDimensions[1];
                            
                            track.flipped = trackData.optBoolean("");
                            
                            float rightPercent = OverlayConfig.clampFloat((float) trackData.optDouble("", 0.5), 0.0f, 1.0f);
                            track.right = rightPercent * screenDimensions[0];
                            
                            float bottomPercent = OverlayConfig.clampFloat((float) trackData.optDouble("", 0.5), 0.0f, 1.0f);
                            track.bottom = bottomPercent * screenDimensions[1];
                            
                            // Size falls back to the track's own default and is clamped to
                            // 40..120; mode is clamped to 0..3.
                            track.textSize = OverlayConfig.clampInt(trackData.optInt("size", track.textSize), 40, 120);
                            track.mode = OverlayConfig.clampInt(trackData.optInt("mode", 0), 0, 3);
                            
                            JSONArray matrixArray = trackData.optJSONArray("");
                            // The eight flat values fill a 4 by 2 matrix row by row, so cell 5
                            // goes to row 2, column 1. Missing values keep the track's default,
                            // and negative values become 0.
                            for (int cellIndex = 0; cellIndex < 8; cellIndex++) {
                                int row = cellIndex / 2;
                                int col = cellIndex % 2;
                                int currentValue = track.matrix[row][col];
                                track.matrix[row][col] = Math.max(0, matrixArray != null ? matrixArray.optInt(cellIndex, currentValue) : currentValue);
                            }
                            
                            trackList.add(track);
                        }
                    }
                }
                // This is called even when no macros array exists, in which case an empty list is
                // passed.
                sensPrefs.saveMacros(trackList);
                
                // Opacity defaults to 20 and is clamped to 0..100 before being written to the
                // preferences held by the sensitivity holder.
                int macroOpacity = mapData.optInt("macro_opacity", 20);
                ((android.content.SharedPreferences) sensPrefs.target).edit().putInt("macro_opacity", Math.max(0, Math.min(100, macroOpacity))).apply();
                
                JSONArray dragArray = mapData.optJSONArray("drag");
                // All three drag slots are saved on every apply; a slot with no data is saved with
                // the defaults from its constructor.
                for (int dragIndex = 0; dragIndex < 3; dragIndex++) {
                    JSONObject dragData = dragArray == null ? null : dragArray.optJSONObject(dragIndex);
                    DragConfig dragConfig = new DragConfig(dragIndex);
                    
                    if (dragData != null) {
                        dragConfig.enabled = dragData.optBoolean("");
                        dragConfig.strength = OverlayConfig.clampInt(dragData.optInt("strength", dragConfig.strength), 1, 100);
                        // Slot 2 may be as small as 10, the other slots only as small as 80, and
                        // all cap at 220.
                        dragConfig.size = OverlayConfig.clampInt(dragData.optInt("size", dragConfig.size), dragIndex == 2 ? 10 : 80, 220);
                        dragConfig.opacity = OverlayConfig.clampInt(dragData.optInt("opacity", dragConfig.opacity), 0, 100);
                        dragConfig.delay = OverlayConfig.clampInt(dragData.optInt("delay", dragConfig.delay), 0, 500);
                        
                        double posXPercent = dragData.optDouble("", -1.0);
                        double posYPercent = dragData.optDouble("", -1.0);
                        
                        // A missing or negative stored fraction keeps -1 as the position.
                        // Otherwise the fraction is clamped and scaled, so 0.5 with a first screen
                        // dimension of 2400 gives 1200.
                        dragConfig.x = posXPercent < 0.0 ? -1.0f : OverlayConfig.clampFloat((float) posXPercent, 0.0f, 1.0f) * screenDimensions[0];
                        dragConfig.y = posYPercent < 0.0 ? -1.0f : OverlayConfig.clampFloat((float) posYPercent, 0.0f, 1.0f) * screenDimensions[1];
                    }
                    
                    sensPrefs.saveSlot(dragConfig);
                }
                
                JSONObject crosshairData = mapData.optJSONObject("cross");
                // Crosshair settings change only when the config holds a cross object.
                if (crosshairData != null) {
                    CrosshairSettings crossConfig = new CrosshairSettings(mcPlayContext3);
                    crossConfig.enabled = crosshairData.optBoolean("");
                    crossConfig.shape = OverlayConfig.clampInt(crosshairData.optInt("shape", crossConfig.shape), 0, IconDrawer.SHAPE_COUNT - 1);
                    
                    if (crosshairData.has("custom")) {
                        // Only the low 24 colour bits are kept and full alpha is forced, so
                        // 0x12345678 becomes 0xFF345678.
                        int customColor = crosshairData.optInt("custom", 0) & 0xFFFFFF;
                        crossConfig.customColor = 0xFF000000 | customColor;
                        crossConfig.hasCustomColor = true;
                    }
                    
                    // Index PALETTE_SIZE, one past the palette, selects the custom colour; when
                    // hasCustomColor is false, it falls back to index 8.
                    crossConfig.colorIndex = OverlayConfig.clampInt(crosshairData.optInt("color", crossConfig.colorIndex), 0, CrosshairSettings.PALETTE_SIZE);
                    if (crossConfig.colorIndex == CrosshairSettings.PALETTE_SIZE && !crossConfig.hasCustomColor) {
                        crossConfig.colorIndex = 8;
                    }
                    
                    // Size and alpha fall back to the current settings, but thickness and rotation
                    // default to fixed values of 100 and 0; the offsets are clamped to -99..99.
                    crossConfig.size = OverlayConfig.clampInt(crosshairData.optInt("size10", crossConfig.size), 5, 25);
                    crossConfig.alpha = OverlayConfig.clampInt(crosshairData.optInt("alpha", crossConfig.alpha), 20, 100);
                    crossConfig.thickness = OverlayConfig.clampInt(crosshairData.optInt("thick", 100), 50, 200);
                    crossConfig.rotation = OverlayConfig.clampInt(crosshairData.optInt("rot", 0), 0, 359);
                    crossConfig.offsetX = OverlayConfig.clampInt(crosshairData.optInt("", 0), -99, 99);
                    crossConfig.offsetY = OverlayConfig.clampInt(crosshairData.optInt("", 0), -99, 99);
                    
                    crossConfig.savePreferences();
                }
                
                android.content.SharedPreferences prefs4 = mcPlayContext3.getApplicationContext().getSharedPreferences("selderel_overlay", 0);
                // An integer in the overlay preferences is read, defaulting to 0 when absent, and
                // stored back one higher on each apply.
                int currentVersion = prefs4.getInt("", 0);
                prefs4.edit().putInt("", currentVersion + 1).apply();
                
                android.content.SharedPreferences prefs5 = mcPlayContext3.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0);
                // The applied profile becomes the active one.
                prefs5.edit().putString("active", this.profile.name).apply();
                
                this.host.refreshList();
                this.host.callbacks.showMessage(R.drawable.ic_check_circle, mcPlayContext3.getString(R.string.gl_map_used_fmt, this.profile.title));
                break;
        }
    }
}
