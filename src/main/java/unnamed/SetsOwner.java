package unnamed;

/** What a {@link SettingsSets} snapshot belongs to. */
public interface SetsOwner {
}
