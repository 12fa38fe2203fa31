/*
 * Plain holder for one nav tab's views, colours, label measurements and animators. It has no
 * logic; the code driving the nav bar reads and writes its fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One tab of the nav bar: its views, current colours and label size, and running animations. */
public final class NavTab {
    public ViewGroup container;
    public ImageView icon;
    public TextView label;
    public GradientDrawable background;
    /** The label's measured text width, in px. */
    public float textWidth;
    public float labelWidth;
    public float labelGap;
    public int bgColor;
    public int iconColor;
    /**
     * One slot for each animated property of the tab; each slot starts as null.
     */
    public ValueAnimator bgAnim, colorAnim, layoutAnim, alphaAnim;
}
