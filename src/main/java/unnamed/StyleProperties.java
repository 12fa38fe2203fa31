/*
 * Holds immutable text style values, with static parsers for color and boolean strings. parseColor
 * parses the expression as a number, rejects values above 32 bits and reorders its channels into
 * an Android ARGB int. Both parsers log a warning and fall back, to null or false, on bad input.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.google.common.primitives.Ints;

public final class StyleProperties {
    public final String fontFamily;
    public final int fontWeight;
    public final Integer fontColor;
    public final Integer backgroundColor;
    public final float textSize;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean lineThrough;
    public final int textAlign;

    public StyleProperties(
            String fontFamily,
            int fontWeight,
            Integer fontColor,
            Integer backgroundColor,
            float textSize,
            boolean bold,
            boolean italic,
            boolean underline,
            boolean lineThrough,
            int textAlign) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.lineThrough = lineThrough;
        this.textAlign = textAlign;
    }

    /**
     * Parses a color expression.
     *
     * @param colorExpression The color expression.
     * @return The parsed color in ARGB format. If given {@code colorExpression} is invalid,
     *     returns {@code null}.
     */
    public static Integer parseColor(String colorExpression) {
        long colorLong;
        try {
            if (colorExpression.startsWith("")) {
                colorLong = Long.parseLong(colorExpression.substring(2), 16);
            } else {
                colorLong = Long.parseLong(colorExpression);
            }
            // checkArgument throws IllegalArgumentException, which the catch takes together with
            // NumberFormatException, its subclass, so both cases end as null; a null expression is
            // not caught.
            com.google.common.base.Preconditions.checkArgument(colorLong <= 0xFFFFFFFFL);
        } catch (IllegalArgumentException e) {
            // String.valueOf keeps a null expression from throwing while the message is presized.
            int length = String.valueOf(colorExpression).length();
            Log.w("StyleProperties", new StringBuilder(length + 36).append("Failed to parse color expression: '").append(colorExpression).append("'").toString(), e);
            return null;
        }
        // Channels are stored as inverted alpha, blue, green, red.
        int alpha = Ints.checkedCast(255 - ((colorLong >> 24) & 0xFF));
        int blue = Ints.checkedCast((colorLong >> 16) & 0xFF);
        int green = Ints.checkedCast((colorLong >> 8) & 0xFF);
        int red = Ints.checkedCast(colorLong & 0xFF);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Parses a boolean expression.
     *
     * @param boolExpression The boolean expression.
     * @return The parsed value.
     */
    public static boolean parseBoolean(String boolExpression) {
        try {
            // Only 1 and -1 count as true, and any other integer such as 0 or 2 is false; parseInt
            // throws NumberFormatException for null or text that is not a number, so those log and
            // return false.
            int value = Integer.parseInt(boolExpression);
            return value == 1 || value == -1;
        } catch (NumberFormatException e) {
            int length = String.valueOf(boolExpression).length();
            Log.w("StyleProperties", new StringBuilder(length + 33).append("Failed to parse boolean value: '").append(boolExpression).append("'").toString(), e);
            return false;
        }
    }
}
