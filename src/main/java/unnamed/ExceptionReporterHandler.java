/*
 * Sends each uncaught throwable to the reporter first, then hands it to the handler installed
 * before, so earlier crash handling still runs. Every index value follows the same path.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;

/**
 * Passes uncaught exceptions to a reporter, then to the previously installed handler.
 */
public final class ExceptionReporterHandler implements Thread.UncaughtExceptionHandler {
    public final int index;
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final ExceptionReporter reporter;

    public ExceptionReporterHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler previousHandler, int i) {
        this.index = i;
        this.previousHandler = previousHandler;
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        int i = this.index;
        ExceptionReporter exceptionReporter = this.reporter;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        switch (i) {
            case 0:
                try {
                    exceptionReporter.report(th);
                } catch (Throwable reportFailure) {
                    // A reporter failure is only logged, and the previous handler still runs
                    // below.
                    try {
                        zzo.zzf("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable logFailure) {
                        // If logging also fails, the previous handler runs here before the logging
                        // failure is rethrown, so it is not skipped.
                        if (uncaughtExceptionHandler != null) {
                            uncaughtExceptionHandler.uncaughtException(thread, th);
                        }
                        throw logFailure;
                    }
                }
                // With no previous handler, the throwable stops here.
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                return;
            default:
                try {
                    exceptionReporter.report(th);
                } catch (Throwable reportFailure) {
                    try {
                        zzo.zzf("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable logFailure) {
                        if (uncaughtExceptionHandler != null) {
                            uncaughtExceptionHandler.uncaughtException(thread, th);
                        }
                        throw logFailure;
                    }
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                return;
        }
    }
}
