package unnamed;

/** Source of the ads reporting events. */
public class AdSignalProvider2 {
    public EventBuilder newEvent() {
        return new EventBuilder();
    }
}
