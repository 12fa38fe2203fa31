/*
 * Runs one unit of work for an AbstractResult future and routes its outcome into that future, in
 * one of two modes fixed by the constructor. Mode 0 wraps a FutureProvider: compute returns the
 * ListenableTask it supplies, and onSuccess hands that task to setFuture instead of storing it as
 * a value. Mode 1 wraps a plain Callable: compute returns call()'s value, and onSuccess stores it
 * with set. onFailure passes the throwable to setException in both modes, and isAlreadyDone and
 * describe read the future and the wrapped source.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableFuture extends InterruptibleTaskBase {
   public final int mode;
   public final AbstractResult future;
   public final Object source;

   public CallableFuture(AbstractResult future, FutureProvider provider) {
      this.mode = 0;
      this.future = future;
      this.source = provider;
   }

   public CallableFuture(AbstractResult future, Callable callable) {
      this.mode = 1;
      this.future = future;
      // Throws NullPointerException here if callable is null, so a null source fails at
      // construction rather than later in compute.
      callable.getClass();
      this.source = callable;
   }

   @Override
   public final Object compute() {
      try {
         switch(this.mode) {
         case 0:
            FutureProvider provider = (FutureProvider)this.source;
            ListenableTask result = provider.getFuture();
            if (result == null) {
               // A provider that returns null is reported with its own description rather than
               // thrown, and compute then returns null.
               ErrorReporter.report(MediaUtils.formatMessage("AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", provider));
               return null;
            }

            return result;
         default:
            return ((Callable)this.source).call();
         }
      } catch (Throwable thrown) {
         // Lets any throwable from the provider or the Callable, checked ones included, leave
         // compute as is, without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final String describe() {
      switch(this.mode) {
      case 0:
         return ((FutureProvider)this.source).toString();
      default:
         return ((Callable)this.source).toString();
      }
   }

   @Override
   public final boolean isAlreadyDone() {
      switch(this.mode) {
      case 0:
         return this.future.isDone();
      default:
         return this.future.isDone();
      }
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.mode) {
      case 0:
         // In mode 0 the result is the provider's task, so it goes to setFuture instead of set.
         this.future.setFuture((ListenableTask)result);
         return;
      default:
         this.future.set(result);
      }
   }

   @Override
   public final void onFailure(Throwable failure) {
      switch(this.mode) {
      case 0:
         this.future.setException(failure);
         return;
      default:
         this.future.setException(failure);
      }
   }

   // Rethrows checked exceptions from Callable.call without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
