package unnamed;

/**
 * An ad result event handed to an {@link AdResultCallback}.
 */
public final class AdEvent {
}
