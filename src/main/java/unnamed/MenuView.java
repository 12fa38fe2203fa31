/*
 * A bare View subclass that only passes the context to the platform constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The panel's full-screen menu window; the ball hides while it is up. */
public class MenuView extends View {
    public MenuView(Context context) {
        super(context);
    }
}
