/*
 * Forwards listener attach, detach and event calls to a WebHolder. It also records each attached
 * name and handler pair in entries. SimpleEntry compares by key and value, so attaching the same
 * pair twice stores one record, and detaching removes the matching record.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;

public final class ListenerSetWrapper implements HandlerRegistry, EventNotifier {
    public final WebHolder delegate;
    public final HashSet entries;

    public ListenerSetWrapper(WebHolder delegate) {
        this.delegate = delegate;
        this.entries = new HashSet();
    }

    @Override
    public final void onDetach(String name, Visitor handler) {
        this.delegate.removeListener(name, handler);
        this.entries.remove(new AbstractMap.SimpleEntry(name, handler));
    }

    @Override
    public final void onAttach(String name, Visitor handler) {
        this.delegate.addListener(name, handler);
        this.entries.add(new AbstractMap.SimpleEntry(name, handler));
    }

    @Override
    public final void notifyEvent(String name) {
        this.delegate.sendEvent(name);
    }
}
