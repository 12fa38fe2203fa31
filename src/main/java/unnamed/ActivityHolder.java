/*
 * Wraps one untyped host reference, fixed at construction, for panels to reach.
 */
package unnamed;

/** The screen a panel belongs to, for panels that need to reach it (toasts and the like). */
public final class ActivityHolder {
    public final Object host;

    public ActivityHolder(Object host) {
        this.host = host;
    }
}
