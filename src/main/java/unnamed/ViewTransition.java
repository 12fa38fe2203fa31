/*
 * Builds the bottom permission card in code: a dashed ring holding an icon, beside a column of
 * three texts, at the bottom of a frame that pads itself above the system bars. apply loads a
 * PermissionItem into the views and resets the ring. reveal slides the card up, and reset slides
 * it away and clears the queue. A tap on the card reaches openCurrent, which marks the item for a
 * recheck and hands off to the item's action. The fields current, completing and busy gate those
 * taps.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.perm.PermSheetPanel;

import java.util.ArrayList;

/**
 * The permission panel at the bottom of MainActivity. It shows one missing permission at a time
 * (icon in a dashed ring, title, description and note); a tap opens the screen that grants it.
 * When the permission comes through, the ring turns solid green and the next one slides in.
 */
public final class ViewTransition extends FrameLayout {
    /**
     * Passed to each item's action, which opens the screen that grants the permission.
     */
    public final MainActivity activity;
    /** The permissions still to show, the current one first. */
    public final ArrayList<PermissionItem> queue = new ArrayList<>();
    /**
     * The item now shown. It is null before the first apply and after reset, and then taps do
     * nothing.
     */
    public PermissionItem current;
    /** True while the panel is on screen. */
    public boolean active;
    /** True while a granted permission's completion plays, before the next one comes in. */
    public boolean completing;
    /** Set when the user was sent to grant the current permission; its own check must pass. */
    public boolean needsRecheck;
    /** True while the views cross-fade to the next permission. */
    public boolean busy;
    public final PermSheetPanel panel;
    public final ZyBox box;
    public final ImageView icon;
    /** Title and description: the two views that fade when the permission changes. */
    public final TextView primaryView;
    public final TextView secondaryView;
    public final TextView noteView;
    /**
     * Pixels per dp, read once here; dp() multiplies by it and rounds, so 16 dp at density 2.75
     * gives 44 px.
     */
    public final float density;
    public ValueAnimator slideAnimator;

    public ViewTransition(MainActivity activity) {
        super(activity);
        this.activity = activity;
        density = getResources().getDisplayMetrics().density;
        // Lets the panel draw outside this frame's bounds, so it is not cut off while translated
        // below the frame during its slides.
        setClipChildren(false);
        panel = new PermSheetPanel(activity, null);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding(dp(16), dp(16), dp(16), dp(16));
        box = ZyBox.create(activity, 0f, true, 1.5f);
        box.setBorderColor(activity.getColor(R.color.zy_accent));
        box.setBorderDashed(true);
        icon = new ImageView(activity);
        icon.setColorFilter(activity.getColor(R.color.zy_accent));
        // The 22 dp icon is centred inside the 48 dp ring.
        box.addView(icon, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.CENTER));
        panel.addView(box, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        primaryView = text(15f, R.color.zy_text_hi);
        secondaryView = text(13f, R.color.zy_text);
        noteView = text(11.5f, R.color.zy_text_dim);
        texts.addView(primaryView);
        texts.addView(secondaryView);
        texts.addView(noteView);
        // Zero width with weight 1 lets the text column take all the width left after the ring and
        // its 14 dp start margin; -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, -2, 1f);
        tlp.setMarginStart(dp(14));
        panel.addView(texts, tlp);
        panel.setOnClickListener(v -> openCurrent());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width less 12
        // dp on each side and is anchored at the bottom.
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        plp.leftMargin = dp(12);
        plp.rightMargin = dp(12);
        addView(panel, plp);
        // INVISIBLE rather than GONE keeps the panel in layout, so it already has a height when
        // reveal computes its start offset.
        panel.setVisibility(View.INVISIBLE);
        // The panel sits above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // With a 48 px bar at density 2, the bottom padding is 48 + 208 = 256 px. The insets
            // are returned unconsumed, so children still receive them.
            v.setPadding(0, 0, 0, bars.bottom + dp(104));
            return insets;
        });
    }

    public final int dp(float v) {
        return Math.round(v * density);
    }

    /**
     * setTextSize(float) takes sp, so the sizes passed in are scaled sizes; the colour comes from
     * a resource id.
     */
    private TextView text(float sp, int colorRes) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(getContext().getColor(colorRes));
        return tv;
    }

    /** Shows the item at once, without a fade. */
    public final void show(PermissionItem item) {
        // show only delegates to apply, so the views change with no animation.
        apply(item);
    }

    /** Puts the item's icon and texts in place, with the ring back to dashed accent. */
    public final void apply(PermissionItem item) {
        current = item;
        // Clearing both flags means each new item starts fresh, and a pending recheck of the
        // previous item does not carry over to this one.
        completing = false;
        needsRecheck = false;
        icon.setImageResource(item.iconRes);
        // The tint and the ring are set back to accent and dashed, because a completed item leaves
        // them green and solid.
        icon.setColorFilter(getContext().getColor(R.color.zy_accent));
        primaryView.setText(item.titleRes);
        secondaryView.setText(item.descRes);
        noteView.setText(item.noteRes);
        box.setBorderColor(getContext().getColor(R.color.zy_accent));
        box.setBorderDashed(true);
    }

    /** Slides the panel up into view. */
    public final void reveal() {
        active = true;
        panel.setVisibility(View.VISIBLE);
        // Before the first layout the height is 0, so a fixed 160 dp start is used. Otherwise the
        // panel starts its own height plus 24 dp below, so a 200 px panel at density 2 starts 248
        // px down.
        float from = panel.getHeight() > 0 ? panel.getHeight() + dp(24) : dp(160);
        panel.setTranslationY(from);
        panel.setAlpha(0f);
        panel.animate().translationY(0f).alpha(1f).setDuration(500)
                .setInterpolator(Interpolators.EMPHASIZED).start();
    }

    /** Nothing is missing any more: the panel slides away and the queue empties. */
    public final void reset() {
        // Every flag and the current item are cleared at once, before the exit animation, so taps
        // during the slide-out are ignored.
        active = false;
        completing = false;
        busy = false;
        needsRecheck = false;
        current = null;
        queue.clear();
        // The panel is hidden only when the animation ends; INVISIBLE keeps its measured height
        // for the next reveal.
        panel.animate().translationY(panel.getHeight() + dp(24)).alpha(0f).setDuration(400)
                .setInterpolator(Interpolators.ACCELERATE)
                .withEndAction(() -> panel.setVisibility(View.INVISIBLE)).start();
    }

    /** Sends the user to grant the current permission; the panel re-checks it on return. */
    public final void openCurrent() {
        PermissionItem item = current;
        // Taps are ignored when nothing is shown, during a completion, and during a cross-fade.
        if (item == null || completing || busy) return;
        // Set before the grant screen opens, so the item is already marked for its recheck when
        // the user comes back.
        needsRecheck = true;
        item.action.openAccessSettings(activity);
    }
}
