/*
 * Recovers from failure by applying the ErrorFunction to the throwable; on success it sets the
 * output directly.
 */
package unnamed;

public final class TransformFuture extends AbstractTransform {
    public TransformFuture(ListenableTask listenableTask, Class cls, Object obj) {
        super(listenableTask, cls, obj);
    }

    @Override // unnamed.AbstractTransform
    public final Object recover(Object obj, Throwable th) {
        return ((ErrorFunction) obj).apply(th);
    }

    @Override // unnamed.AbstractTransform
    public final void onSuccess(Object output) {
        set(output);
    }
}
