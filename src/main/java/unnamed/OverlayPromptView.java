/*
 * A plain View base for full-screen prompts shown over the game; it draws nothing itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A full-screen prompt over the game (e.g. asking for an access method); the ball hides while it is up. */
public class OverlayPromptView extends View {
    public OverlayPromptView(Context context) {
        super(context);
    }
}
