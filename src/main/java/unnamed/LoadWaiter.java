package unnamed;

/**
 * The adapter creator handed to the ads client when an app-open ad loader is made.
 */
public final class LoadWaiter {
}
