/*
 * Reacts to a failed job step by trying to hand the node over to the next unwrapped listener
 * through the future. If there is no such listener, or the handoff is refused, it seals the node's
 * sink and tries once more. If that second try also fails, it completes the future with a result
 * built from the node and value.
 */
package unnamed;

public final class FutureFailureCallback extends AbstractCallback {

   public final JobFuture future;
   public final FutureNode node;
   public final Listener listener;
   public final Object value;

   public FutureFailureCallback(JobFuture future, FutureNode node, Listener listener, Object value) {
      this.future = future;
      this.node = node;
      this.listener = listener;
      this.value = value;
   }

   @Override
   public final boolean isCancellable() {
      return false;
   }

   @Override
   public final void onFailure(Throwable error) {
      Listener listener = this.listener;
      Listener next = JobFuture.unwrap(listener);
      JobFuture future = this.future;
      FutureNode node = this.node;
      Object value = this.value;
      if (next == null || !future.replaceListener(node, next, value)) {
         // Sealing happens only after the first handoff fails, and the listener is unwrapped again
         // after the seal rather than reusing the first result.
         node.sink.seal(new StatusResult(2), 2);
         Listener nextAgain = JobFuture.unwrap(listener);
         if (nextAgain == null || !future.replaceListener(node, nextAgain, value)) {
            future.complete(future.buildResult(node, value));
            return;
         }
      }
   }
}
