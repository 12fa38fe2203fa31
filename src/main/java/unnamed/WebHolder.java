/*
 * Keeps named lists of Visitor handlers beside the web view. Adding and removing lock the holder,
 * while sendEvent only fetches the list under the lock and calls the handlers outside it.
 */
package unnamed;

import android.webkit.WebView;

/**
 * Holds the web view an ad renders into, null until it is made.
 */
public class WebHolder {
    public WebView webView;
    /** The message handlers attached under each name. */
    public final java.util.Map<String, java.util.List<Visitor>> listeners = new java.util.HashMap<>();

    public synchronized void addListener(String name, Visitor handler) {
        // Each name's list is copy-on-write, so sendEvent can iterate it outside the lock while
        // handlers are added or removed.
        listeners.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(handler);
    }

    public synchronized void removeListener(String name, Visitor handler) {
        java.util.List<Visitor> list = listeners.get(name);
        if (list != null) {
            // A list emptied this way stays in the map under its name.
            list.remove(handler);
        }
    }

    /** Calls each handler attached under the name with this holder and no parameters. */
    public void sendEvent(String name) {
        java.util.List<Visitor> list;
        synchronized (this) {
            list = listeners.get(name);
        }
        if (list != null) {
            for (Visitor handler : list) {
                // Each handler receives this holder and an empty map. A handler that throws stops
                // the handlers after it.
                handler.visit(this, java.util.Collections.emptyMap());
            }
        }
    }
}
