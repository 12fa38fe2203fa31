package unnamed;

import android.content.Context;

/** Colour resource lookup under the names some views use. */
public final class ColorResolver {
    private ColorResolver() {}

    public static int getColor(Context context, int colorRes) { return context.getColor(colorRes); }

    public static int resolve(Context context, int colorRes) { return context.getColor(colorRes); }
}
