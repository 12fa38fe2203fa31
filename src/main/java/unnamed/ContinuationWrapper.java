/*
 * Wraps a Continuation and forwards every call to it unchanged, except for tryResume. On a
 * successful tryResume the wrapper clears the CancellableOwner's owner slot. A ContinuationHelper
 * that knows both the owner and this wrapper is handed to the delegate as its resume handler.
 */
package unnamed;

public final class ContinuationWrapper implements CancelHandler, ContinuationMarker {
    public final CancellableOwner owner;
    public final Continuation delegate;

    public ContinuationWrapper(CancellableOwner cancellableOwner, Continuation continuation) {
        this.owner = cancellableOwner;
        this.delegate = continuation;
    }

    @Override
    public final void onCancellation(CancelCause cause, int index) {
        this.delegate.onCancellation(cause, index);
    }

    @Override
    public final NamedToken tryResume(Object value, CoroutineContextValue context) {
        // The value must be a UnitValue, or the cast throws.
        UnitValue unit = (UnitValue) value;
        CancellableOwner cancellableOwner = this.owner;
        ContinuationHelper continuationHelper = new ContinuationHelper(cancellableOwner, this);
        NamedToken token = this.delegate.tryResumeWithHandler(unit, continuationHelper);
        // The owner slot is cleared through OWNER_UPDATER only when the delegate returns a token.
        // A null result leaves the slot as it was and is passed back to the caller.
        if (token != null) {
            CancellableOwner.OWNER_UPDATER.set(cancellableOwner, null);
        }
        return token;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final boolean isActive() {
        // The wrapper is active only while the delegate's state is an ActiveState instance.
        return this.delegate.getState() instanceof ActiveState;
    }

    @Override
    public final boolean cancelWith(Throwable cause) {
        return this.delegate.cancelWith(cause);
    }

    @Override
    public final void completeResume(Object token) {
        this.delegate.completeResume(token);
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
