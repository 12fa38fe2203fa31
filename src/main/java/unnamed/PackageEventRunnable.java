/*
 * Runs on the main thread after a package-resumed event. It records the package as the ball's
 * current one. Unless the poster is stopped or the ball released, it also sets the foreground flag
 * by comparing the package with the target. Any kind other than 1 throws.
 */
package unnamed;

/**
 * Kind 1 (main thread): the event log says the package was resumed; the ball notes it as the
 * current package and is in the foreground exactly when it is the game's.
 */
public final class PackageEventRunnable implements Runnable {
    public final ViewPoster poster;
    public final String packageName;
    public final int kind;

    public PackageEventRunnable(ViewPoster poster, String packageName, int kind) {
        this.poster = poster;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        FloatingBallController c = poster.owner();
        c.currentPackage = packageName;
        if (!poster.stopped && !c.released) c.setForeground(packageName.equals(poster.targetPackage));
    }
}
