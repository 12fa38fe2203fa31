package unnamed;

/** Haptic feedback holder of the mode sheet; the sheet declares one but nothing in the app sets it. */
public final class FeedbackHelper {
}
