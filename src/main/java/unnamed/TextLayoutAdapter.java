/*
 * Base for applying a TextView's settings to a StaticLayout.Builder, with a shared reflective
 * reader for the horizontal-scrolling flag.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public abstract class TextLayoutAdapter {

    public abstract void applyLayout(StaticLayout.Builder builder, TextView textView);

    /** Reads the TextView's horizontal-scrolling flag reflectively; false if the call fails. */
    public boolean isHorizontallyScrolling(TextView textView) {
        Object result = Boolean.FALSE;
        try {
            Method m = ReflectHelper.findMethod("getHorizontallyScrolling");
            result = m.invoke(textView);
        } catch (Exception ignored) {
        }
        // Any exception keeps the Boolean.FALSE default.
        return (Boolean) result;
    }
}
