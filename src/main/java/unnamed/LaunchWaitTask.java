/*
 * Check on the controller's main handler that reschedules itself. It starts the ball's bounce once
 * the game is in front or the deadline passes.
 */
package unnamed;

/**
 * Kind 0: a game launch is awaited before the ball shows. Polled every 200 ms until the game is
 * the foreground app (by usage events) or the deadline passes; then the intro runs.
 */
public final class LaunchWaitTask implements Runnable {
    public final FloatingBallController owner;
    public final long deadline;
    public final int kind;

    public LaunchWaitTask(FloatingBallController owner, long deadline, int kind) {
        this.owner = owner;
        this.deadline = deadline;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) throw new IllegalStateException("kind " + this.kind);
        FloatingBallController c = this.owner;
        // Polling stops without a bounce if the controller was released, a ball already bounces or
        // the controller is active.
        if (c.released || c.bouncingBall != null || c.active) return;
        UsageResult r = c.queryUsageEvents();
        // A null ownPackage counts as launched, so the bounce starts at once.
        boolean launched = c.ownPackage == null || c.ownPackage.equals(r.foregroundPackage);
        // Each miss waits 200 ms, so a deadline 1000 ms ahead allows about five checks before the
        // bounce starts anyway.
        if (launched || System.currentTimeMillis() >= this.deadline) {
            c.startBounceAnimation();
        } else {
            c.mainHandler.postDelayed(this, 200L);
        }
    }
}
