/*
 * Two static factories that differ only in the boolean handed to AdInstance: true from create,
 * false from createUnsampled.
 */
package unnamed;

import android.content.Context;

/** Creates the exception reporters of the ads code. */
public final class ReporterFactory {
    private ReporterFactory() {
    }

    public static AdInstance create(Context context) {
        return new AdInstance(context, true);
    }

    public static AdInstance createUnsampled(Context context) {
        return new AdInstance(context, false);
    }
}
