package unnamed;

/** Handle of a registered playback callback. */
public interface CallbackHandle {
}
