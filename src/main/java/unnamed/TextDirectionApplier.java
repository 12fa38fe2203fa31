/*
 * Sets a StaticLayout builder's text direction to the heuristic read reflectively from the
 * TextView.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApplier extends TextLayoutAdapter {
    @Override
    public void applyLayout(
            StaticLayout.Builder builder, TextView textView
    ) {
        // FIRSTSTRONG_LTR is kept only when the reflective call throws; otherwise whatever invoke
        // returns, null included, is passed to the builder.
        Object heuristic =
                TextDirectionHeuristics.FIRSTSTRONG_LTR;
        try {
            heuristic = ReflectHelper.findMethod("getTextDirectionHeuristic")
                            .invoke(textView);
        } catch (Exception ignored) {
            // Keep the default heuristic when the hidden method is unavailable.
        }
        builder.setTextDirection((TextDirectionHeuristic) heuristic);
    }
}
