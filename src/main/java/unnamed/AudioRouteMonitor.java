/*
 * Keeps the last output capabilities and passes a new value to the listener only when it differs,
 * so repeated identical reports cause no callback.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.util.function.Consumer;

/**
 * Watches the audio output (DispatchReceiver's default kind, registered for the HDMI audio plug
 * broadcast) and tells its listener when the output's capabilities change.
 */
public class AudioRouteMonitor {
    public final Consumer<OutputCapabilities> listener;
    public AudioAttributesHolder audioAttributes;
    public AudioDeviceInfo routedDevice;
    public int flags;
    public OutputCapabilities current;

    public AudioRouteMonitor(Consumer<OutputCapabilities> listener) {
        this.listener = listener;
    }

    public int getFlags() {
        return flags;
    }

    /** Keeps the new capabilities and tells the listener, only when they differ from the last. */
    public void deliver(OutputCapabilities capabilities) {
        // null values and equal values are dropped; because current starts as null, the first
        // non-null value is always delivered, and later ones only when OutputCapabilities.equals
        // finds a change.
        if (capabilities == null || capabilities.equals(current)) return;
        current = capabilities;
        listener.accept(capabilities);
    }
}
