/*
 * Carries a heat state back from the executor to the session's handler and applies it there, so
 * the session's state changes only on that handler's thread.
 */
package unnamed;

/**
 * Posted to a {@link ThermostatSession}'s handler after its RAM clean (ActionRunnable2 2) ran on
 * the executor: applies the heat state the clean was started for, unless the session is released.
 */
public final class ThermostatUpdate implements Runnable {
    public final ThermostatSession session;
    public final int state;
    public final boolean cleaned;

    public ThermostatUpdate(ThermostatSession session, int state, boolean cleaned) {
        this.session = session;
        this.state = state;
        this.cleaned = cleaned;
    }

    @Override
    public void run() {
        // A released session is left alone, so a late post cannot raise an alert.
        if (!session.released) session.applyState(state);
    }
}
