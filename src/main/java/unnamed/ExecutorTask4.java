/*
 * Runnable that passes the stored j instance to one of four static methods, chosen by the mode
 * fixed at construction.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;

public final class ExecutorTask4 implements Runnable {
    public final int mode;
    public final com.vungle.ads.internal.executor.j executor;

    public ExecutorTask4(com.vungle.ads.internal.executor.j executor, int mode) {
        this.mode = mode;
        this.executor = executor;
    }

    @Override
    public final void run() {
        com.vungle.ads.internal.executor.j executor;
        // Mode 0 calls AnalyticsClient.a, 1 calls j.c and 2 calls j.a. Any other value, negative
        // ones included, falls through to j.b.
        switch (mode) {
            case 0:
                executor = this.executor;
                AnalyticsClient.a(executor);
                break;
            case 1:
                executor = this.executor;
                com.vungle.ads.internal.executor.j.c(executor);
                break;
            case 2:
                executor = this.executor;
                com.vungle.ads.internal.executor.j.a(executor);
                break;
            default:
                executor = this.executor;
                com.vungle.ads.internal.executor.j.b(executor);
                break;
        }
    }
}
