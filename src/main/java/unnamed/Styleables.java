/*
 * Re-exports the generated R.styleable attribute arrays of ZyBox and ZyTextView as constants.
 */
package unnamed;

import com.selderel.optimize.R;

/** The attribute sets of the app's custom views, as declared in res/values/attrs.xml. */
public final class Styleables {
    public static final int[] ZyBox = R.styleable.ZyBox;
    public static final int[] ZyTextView = R.styleable.ZyTextView;

    private Styleables() {}
}
