/*
 * A platform Fragment that keeps LifecycleCallback objects by string id in a LifecycleCallbackMap
 * and relays its own lifecycle to them. Each override runs the superclass method first, then
 * updates the map's numeric state (2 start, 3 resume, 4 stop, 5 destroy) and loops over every
 * stored callback. Saved state goes through the map in onSaveInstanceState and comes back in
 * onCreate. Callbacks are reached both through the map's methods and by reading its entries map
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class FragmentLifecycleHost extends Fragment implements ComponentHost {
    public static final WeakHashMap instances = new WeakHashMap<>();
    public final LifecycleCallbackMap lifecycleHost = new LifecycleCallbackMap();

    @Override
    public final void register(String id, LifecycleCallback component) {
        // Storing is delegated to the map; what happens for an id that is already present depends
        // on LifecycleCallbackMap.put.
        this.lifecycleHost.put(id, component);
    }

    @Override
    public final LifecycleCallback find(Class cls, String id) {
        // cls.cast returns null when no entry has this id and throws ClassCastException when the
        // stored callback is not an instance of cls.
        return (LifecycleCallback) cls.cast(((Map) this.lifecycleHost.entries).get(id));
    }

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final void dump(String str, FileDescriptor fd, PrintWriter writer, String[] strs) {
        super.dump(str, fd, writer, strs);
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.dump(str, fd, writer, strs);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring runs after super.onCreate, so the Fragment's own state is in place before the
        // callbacks' saved data is applied.
        this.lifecycleHost.restore(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The state is written before the loop so that callbacks reading it during onDestroy
        // already see the new phase; onStart, onResume and onStop follow the same order.
        this.lifecycleHost.state = 5;
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleHost.state = 3;
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving is delegated to the map, which pairs with restore in onCreate.
        this.lifecycleHost.save(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.lifecycleHost.state = 2;
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycleHost.state = 4;
        for (LifecycleCallback component : (Collection<LifecycleCallback>) ((Map) this.lifecycleHost.entries).values()) {
            component.onStop();
        }
    }
}
