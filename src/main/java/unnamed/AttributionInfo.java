/*
 * Holds an ad attribution's text, its elements, its colors, its font size and its width and
 * height. Null colors or font size are replaced with defaults. Each element is copied into two
 * separate lists, and getAttributions returns the second one.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfo extends AbstractAttribution {
    public static final int DEFAULT_TEXT_COLOR;
    public static final int DEFAULT_BACKGROUND_COLOR;

    public final ArrayList attributionList = new ArrayList();
    public final ArrayList attributions = new ArrayList();
    public final String text;
    public final int textColor;
    public final int backgroundColor;
    public final int fontSize;
    public final int width;
    public final int height;

    static {
        // This teal rgb value becomes the default background, and the grey made from (204, 204,
        // 204) becomes the default text color.
        int rgb = Color.rgb(12, 174, 206);
        DEFAULT_TEXT_COLOR = Color.rgb(204, 204, 204);
        DEFAULT_BACKGROUND_COLOR = rgb;
    }

    public AttributionInfo(String text, List list, Integer textColor, Integer backgroundColor, Integer fontSize, int width, int height) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.text = text;
        // Each element is cast to AttributionElement, so any other type throws ClassCastException,
        // and a null list throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            AttributionElement attribution = (AttributionElement) list.get(i);
            this.attributionList.add(attribution);
            this.attributions.add(attribution);
        }
        this.textColor = textColor != null ? textColor.intValue() : DEFAULT_TEXT_COLOR;
        this.backgroundColor = backgroundColor != null ? backgroundColor.intValue() : DEFAULT_BACKGROUND_COLOR;
        // If no font size is given, it falls back to 12.
        this.fontSize = fontSize != null ? fontSize.intValue() : 12;
        this.width = width;
        this.height = height;
    }

    @Override // AbstractAttribution
    public final String getText() {
        return this.text;
    }

    @Override // AbstractAttribution
    public final ArrayList getAttributions() {
        // The field itself is returned rather than a copy, so a caller's edits show up in this
        // object.
        return this.attributions;
    }
}
