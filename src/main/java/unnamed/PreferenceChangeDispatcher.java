/*
 * Reacts to SharedPreferences changes in one of three ways fixed by the constructor used. Mode 0
 * records the current time on each settings entry that watches the changed key, mode 1 refreshes a
 * cached value for a named preferences file, and mode 2 mirrors watched keys into a JSON snapshot.
 * The source and target fields hold different types per mode and are cast back inside the
 * listener.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceChangeDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * 0, 1 or 2, set once by the constructor; any value other than 0 and 1 takes the snapshot
     * path.
     */
    public final int mode;
    /**
     * Not final and not set by the no-argument constructor; in mode 2 it must hold the list of
     * watched keys before a change arrives.
     */
    public Object source;
    public final Object target;

    public PreferenceChangeDispatcher(SettingsStore settingsStore, String name) {
        this.mode = 0;
        Objects.requireNonNull(settingsStore);
        this.source = (SettingsStore) settingsStore;
        this.target = (String) name;
    }

    public PreferenceChangeDispatcher(String name, PreferenceStateHolder holder) {
        this.mode = 1;
        this.source = holder;
        this.target = name;
    }

    public PreferenceChangeDispatcher() {
        this.mode = 2;
        this.target = new JSONObject();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int index;
        switch (this.mode) {
            case 0:
                SettingsStore settingsStore = (SettingsStore) this.source;
                // Iterates under the store's lock, so other code synchronized on the store cannot
                // change the entry list mid-loop.
                synchronized (settingsStore) {
                    ArrayList entries = settingsStore.entries;
                    int size = entries.size();
                    index = 0;
                    while (index < size) {
                        Object item = entries.get(index);
                        index++;
                        SettingsEntry settingsEntry = (SettingsEntry) item;
                        String storeKey = (String) this.target;
                        SettingsStore settingsStore2 = settingsEntry.settings;
                        Map<String, Set<String>> map = settingsEntry.extras;
                        settingsStore2.getClass();
                        // An entry counts as changed only when its extras map contains this
                        // dispatcher's preferences name and that name's key set includes the
                        // changed key.
                        if (map.containsKey(storeKey) && map.get(storeKey).contains(key)) {
                            // Records -1 with the current wall-clock time in the entry's tracker.
                            ChangeTracker tracker = settingsStore2.tracker;
                            ((TimeSource) tracker.clock).getClass();
                            ((ChangeRecorder) tracker.recorder).record(-1, System.currentTimeMillis());
                        }
                    }
                }
                return;
            case 1:
                PreferenceStateHolder holder = (PreferenceStateHolder) this.source;
                String prefsName = (String) this.target;
                // Every change, whatever the key, recomputes the value for the named preferences
                // and replaces the cached one.
                holder.cachedValue.set(zzac.zzb(holder.context, prefsName));
                return;
            default:
                // A null key is ignored.
                if (key != null) {
                    final List list = (List) this.source;
                    if (!list.contains(key)) {
                        return;
                    }
                    try {
                        // getAll() supplies the current value; null means the key is gone, so it
                        // is dropped from the snapshot too.
                        Object value = sharedPreferences.getAll().get(key);
                        JSONObject snapshot = (JSONObject) this.target;
                        if (value == null) {
                            snapshot.remove(key);
                        } else {
                            snapshot.put(key, value);
                        }
                        return;
                    } catch (JSONException e) {
                        // JSON errors are reported rather than thrown, leaving that key as it was
                        // in the snapshot.
                        zzt.zzh().reportException("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                    }
                }
                return;
        }
    }
}
