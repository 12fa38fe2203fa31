/*
 * Lazily creates one ResultCompletionSource on the first subscribe call and registers success and
 * failure listeners wrapping it with the client's task client; later calls do nothing while mTask
 * is set.
 */
package unnamed;

public final class DeferredTaskHolder {
   public final ApiClient client;
   public ListenableTask mTask;

   public DeferredTaskHolder(ApiClient client) {
      this.client = client;
   }

   public final void subscribe() {
      if (this.mTask == null) {
         ResultCompletionSource result = new ResultCompletionSource();
         this.mTask = result;
         this.client.getTaskClient().addListeners(
               new PrefsStore(result, 21),
               new FailureListener(result, 20)
         );
      }
   }
}
