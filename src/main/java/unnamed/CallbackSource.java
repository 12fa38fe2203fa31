package unnamed;

/** Source of playback callbacks. */
public interface CallbackSource {
}
