package unnamed;

/** A store of values kept under a configuration. */
public class DataStore {
    public final ConfigHolder config;

    public DataStore(ConfigHolder config) {
        this.config = config;
    }
}
