/*
 * Exposes the generated styleable attribute arrays of the logo mark and orb views as constants;
 * the private constructor blocks any instance.
 */
package unnamed;

import com.selderel.optimize.R;

/** The attribute sets of the logo mark and orb views, as declared in res/values/attrs.xml. */
public final class ViewStyleables {
    public static final int[] logoMarkView = R.styleable.LogoMarkView;
    public static final int[] orbView = R.styleable.OrbView;

    private ViewStyleables() {}
}
