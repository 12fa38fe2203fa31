/*
 * Carries the Application instance fixed at construction.
 */
package unnamed;

import android.app.Application;

/** Holds the application instance. */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
