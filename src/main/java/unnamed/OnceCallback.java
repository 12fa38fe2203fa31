/*
 * Passes only the first accept call to the delegate. The one-element flag array may be shared, so
 * all wrappers holding the same array fire at most once between them.
 */
package unnamed;

public final class OnceCallback implements BooleanCallback {
    public final boolean[] fired;
    public final BooleanCallback delegate;

    public OnceCallback(boolean[] zArr, BooleanCallback booleanCallback) {
        this.fired = zArr;
        this.delegate = booleanCallback;
    }

    @Override
    public final void accept(boolean z) {
        boolean[] zArr = this.fired;
        if (zArr[0]) {
            return;
        }
        zArr[0] = true;
        this.delegate.accept(z);
    }
}
