/*
 * Builds and rebuilds a list of saved map profiles inside a given root view, with save and import
 * buttons above it. The constructor looks up the views once, wires the two top buttons, and then
 * calls refreshList. refreshList clears the container and inflates one card per profile returned
 * by OverlayConfig.loadProfiles. The card whose name matches the "active" entry in shared
 * preferences gets accent colors and a use button with no listener. Each click listener is given
 * this binder together with the profile of its card.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class MapProfileListBinder {

    /**
     * These three tables are read together by index in refreshList to build each card's action
     * buttons. They must keep the same length and order: the loop bound comes from actionViews,
     * the index goes to MapSheetClickHandler, and index 3 is drawn in the hot color.
     */
    public static final int[] actionViews = {R.id.map_share, R.id.map_update, R.id.map_rename, R.id.map_delete};
    public static final int[] actionIcons = {R.drawable.ic_share, R.drawable.ic_sync, R.drawable.ic_edit, R.drawable.ic_delete};
    public static final int[] actionLabels = {R.string.gl_map_share, R.string.gl_map_update, R.string.gl_map_rename, R.string.gl_map_delete};

    public final Context context;

    public final ProfileCallbacks callbacks;

    public final float density;
    public final LayoutInflater inflater;

    public final LinearLayout listContainer;
    public final View emptyView;

    /**
     * Formats a day without padding, an abbreviated month and a four-digit year, using the root
     * locale rather than the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", new Locale("", ""));

    /**
     * Overwritten at the start of every refreshList from OverlayConfig.getProfileState. It does
     * not decide which card is highlighted; that comes from the preferences entry read in
     * refreshList.
     */
    public String activeProfile;

    /**
     * root must contain every id looked up below. A missing id returns null and fails at the first
     * call made on it. Because the list is filled at the end, the binder shows data as soon as it
     * is built.
     */
    public MapProfileListBinder(View root, ProfileCallbacks callbacks) {
        this.context = root.getContext();
        this.callbacks = callbacks;
        this.density = context.getResources().getDisplayMetrics().density;
        this.inflater = LayoutInflater.from(context);
        this.listContainer = root.findViewById(R.id.gl_map_list);
        this.emptyView = root.findViewById(R.id.gl_map_empty);

        ((ZyBox) root.findViewById(R.id.gl_map_empty_icon)).setBorderDashed(true);

        View save = root.findViewById(R.id.gl_map_save);
        // Both top buttons use touch listener kind 6, like every clickable in the cards. The third
        // argument to ProfileDialogClickListener is 0 here and 1 for import, which lets the
        // listener tell the two buttons apart.
        save.setOnTouchListener(new NoOpTouchListener(6));
        save.setOnClickListener(new ProfileDialogClickListener(this, callbacks, 0));

        View imp = root.findViewById(R.id.gl_map_import);
        imp.setOnTouchListener(new NoOpTouchListener(6));
        imp.setOnClickListener(new ProfileDialogClickListener(this, callbacks, 1));

        refreshList();
    }

    /**
     * Rebuilds from scratch on each call: existing cards are removed first, so calling it again
     * after the stored profiles change leaves no duplicates.
     */
    public final void refreshList() {
        activeProfile = OverlayConfig.getProfileState(context);
        listContainer.removeAllViews();
        ArrayList<SummaryBuilder> profiles = OverlayConfig.loadProfiles(context);
        // Opens the preferences with mode 0 (private). With no "active" entry the value is null,
        // equals(null) is false, and so no card is highlighted.
        String active = context.getApplicationContext().getSharedPreferences("selderel_map_profiles", 0)
                .getString("active", null);

        for (SummaryBuilder profile : profiles) {
            boolean isActive = profile.name.equals(active);
            // attachToRoot is false, so the card is not yet in the container. This keeps
            // getChildCount equal to this card's position and lets the layout params be set before
            // addView.
            ZyBox item = (ZyBox) inflater.inflate(R.layout.item_map_profile, listContainer, false);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            int indexInParent = listContainer.getChildCount();
            // The first card gets a 14 dp top margin and later cards get 10 dp, scaled by density.
            // At density 2.0 that is 28 px, then 20 px for each following card.
            lp.topMargin = Math.round((indexInParent == 0 ? 14 : 10) * density);
            item.setLayoutParams(lp);
            // Each colored part of the card uses an accent color when active and a white or dim
            // color otherwise.
            item.setBg(context.getColor(isActive ? R.color.zy_accent_05 : R.color.zy_white_03));
            item.setBorderColor(context.getColor(isActive ? R.color.zy_accent_40 : R.color.zy_white_07));

            ZyBox iconBox = item.findViewById(R.id.map_icon_box);
            iconBox.setBg(context.getColor(isActive ? R.color.zy_accent_10 : R.color.zy_white_05));
            iconBox.setBorderColor(context.getColor(isActive ? R.color.zy_accent_40 : R.color.zy_white_08));
            ((ImageView) item.findViewById(R.id.map_icon)).setColorFilter(context.getColor(isActive ? R.color.zy_accent : R.color.zy_text_dim));

            ((TextView) item.findViewById(R.id.map_name)).setText(profile.title);
            ((TextView) item.findViewById(R.id.map_date)).setText(context.getString(R.string.gl_map_saved_on_fmt, dateFormat.format(new Date(profile.timestamp))));
            ((TextView) item.findViewById(R.id.map_summary)).setText(profile.describe(context));

            ZyBox useBtn = item.findViewById(R.id.map_use);
            ImageView useIcon = useBtn.findViewById(R.id.map_use_icon);
            TextView useText = useBtn.findViewById(R.id.map_use_text);
            useBtn.setBg(context.getColor(isActive ? R.color.zy_accent_fill : R.color.zy_accent_10));
            useBtn.setBorderColor(context.getColor(isActive ? R.color.zy_accent_fill : R.color.zy_accent_40));
            // The check icon shows only on the active card. Its label switches to the active text
            // with 0.12 letter spacing.
            useIcon.setVisibility(isActive ? View.VISIBLE : View.GONE);
            useIcon.setImageResource(R.drawable.ic_check);
            useIcon.setColorFilter(context.getColor(R.color.zy_on_accent));
            useText.setText(isActive ? R.string.gl_map_active : R.string.gl_map_use);
            useText.setLetterSpacing(isActive ? 0.12f : 0f);
            useText.setTextColor(context.getColor(isActive ? R.color.zy_on_accent : R.color.zy_accent));

            // The active profile's use button gets no listeners, so tapping it does nothing.
            // Inactive cards route the tap to ActionClickListener kind 7 with this card's profile.
            if (!isActive) {
                useBtn.setOnTouchListener(new NoOpTouchListener(6));
                useBtn.setOnClickListener(new ActionClickListener(7, this, profile));
            }

            for (int index = 0; index < actionViews.length; ++index) {
                ZyBox action = item.findViewById(actionViews[index]);
                // Index 3, the last entry of the tables, is tinted zy_pf_hot; the other actions
                // use the dim text color.
                int color = context.getColor(index == 3 ? R.color.zy_pf_hot : R.color.zy_text_dim);
                ImageView icon = action.findViewById(R.id.map_act_icon);
                icon.setImageResource(actionIcons[index]);
                icon.setColorFilter(color);
                TextView label = action.findViewById(R.id.map_act_text);
                label.setText(actionLabels[index]);
                label.setTextColor(color);
                action.setOnTouchListener(new NoOpTouchListener(6));
                // Each action receives its table index and the card's profile; the trailing 1 is
                // passed unchanged to MapSheetClickHandler.
                action.setOnClickListener(new MapSheetClickHandler(this, index, profile, 1));
            }

            listContainer.addView(item);
        }

        // The empty placeholder shows only when no profiles were loaded. Otherwise it is set to
        // GONE, so it takes up no space.
        emptyView.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
