/*
 * A plain View with no drawing or behaviour of its own; it adds only the context constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The gesture hint shown over the game (a swipe demonstration); the ball hides while it is up. */
public class GestureHintView extends View {
    public GestureHintView(Context context) {
        super(context);
    }
}
