package unnamed;

import java.util.ArrayList;

/**
 * A store of settings and the {@link SettingsEntry}s that watch which of its preference keys
 * change.
 */
public class SettingsStore {
    /** The watching entries; read and changed while holding this store's lock. */
    public final ArrayList entries = new ArrayList();
    /** Records the changes of watched keys. */
    public ChangeTracker tracker;
}
