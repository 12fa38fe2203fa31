/*
 * Runnable with two modes: mode 0 submits a new mode-1 copy of itself to the scheduler's executor,
 * and mode 1 calls the scheduler's runTask on whatever thread runs it.
 */
package unnamed;

public final class ExecutorTask2 implements Runnable {
   public final int mode;
   public final ResponseWrapper2 scheduler;

   public ExecutorTask2(ResponseWrapper2 scheduler, int mode) {
      this.mode = mode;
      this.scheduler = scheduler;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ExecutorTask2 task = new ExecutorTask2(this.scheduler, 1);
         this.scheduler.executor.execute(task);
         return;
      default:
         this.scheduler.runTask();
      }
   }
}
